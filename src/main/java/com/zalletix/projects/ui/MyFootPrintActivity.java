/*
 * Shows the stored footprints in a grid and lets the user open one item or clear them all.
 * initViews opens a FootPrintDbHelper, reads every row into footPrints and passes that list to a
 * MyFootPrintGridViewAdapter, whose empty callback comes back to onEmpty. The clear label starts
 * hidden, is shown when at least one row was read, and is hidden again by a clear or by the
 * adapter's empty callback. The back key, the back button and onDestroy each close the helper, so
 * no database call may follow those paths.
 */
package com.zalletix.projects.ui;

import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.ViewLayoutHelper;
import com.zalletix.projects.sqllite.FootPrint;
import com.zalletix.projects.sqllite.FootPrintDbHelper;
import com.zalletix.projects.ui.adapter.MyFootPrintGridViewAdapter;
import com.zalletix.projects.util.AppUtils;

import java.util.List;

public class MyFootPrintActivity extends BaseActivity implements View.OnClickListener,MyFootPrintGridViewAdapter.FootPrintEmptyListener {
    // 我的足迹的标题栏
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    // 清空我的足迹按钮
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    // 我的足迹标题
    @BindView(R.id.title_name)
    TextView title_name;
    // 返回按钮
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    // 我的足迹GridView布局
    @BindView(R.id.GridView)
    GridView gridView;

    /**
     * Opened in initViews and closed on leaving; it is still null if the activity is torn down
     * before initViews runs, which the null checks in onDestroy and onBackPressed allow for.
     */
    private FootPrintDbHelper footPrintDao;

    private List<FootPrint> footPrints;// 足迹数据
    private MyFootPrintGridViewAdapter adapter;

    @Override
    protected View createContentView() {
        return View.inflate(context,R.layout.activity_collect_gridview,null);
    }

    @Override
    public void initViews() {
        // Marks the page as loaded at once, because the footprints are read synchronously from the
        // local database below.
        setLoadResult(LoadingPage.LoadResult.success);

        ViewLayoutHelper.getInstance(this)
                .applyFixedHeight(titleBar)
                .layoutBetween(title_name,tv_delete,imagebtn_back);
        // 标题名称
        title_name.setText("我的足迹");
        // 返回按钮显示
        imagebtn_back.setVisibility(View.VISIBLE);

        // Hidden first so an empty history shows no clear action; the size check below turns it on
        // only when at least one footprint was read.
        tv_delete.setVisibility(View.INVISIBLE);
        tv_delete.setOnClickListener(this);
        imagebtn_back.setOnClickListener(this);

        footPrintDao = new FootPrintDbHelper(this);
        footPrints = footPrintDao.getAllFootPrints();

        if (footPrints.size() > 0) {
            tv_delete.setVisibility(View.VISIBLE);
        }

        footPrints = footPrintDao.getAllFootPrints();
        adapter = new MyFootPrintGridViewAdapter(this, footPrints);
        adapter.setEmptyListener(this);
        gridView.setAdapter(adapter);
        gridView.setFocusable(false);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes footPrints directly, so the list must keep the same order and size
            // as the grid's rows. Each click opens the item's clickUrl under its title, then
            // passes its numId to HighCommissionManager.
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                //跳转到商品界面
                AppUtils.openShoppingLink(MyFootPrintActivity.this, footPrints.get(position).title, footPrints.get(position).clickUrl,null);
                HighCommissionManager.getInstance().applyHighCommission(footPrints.get(position).numId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (footPrintDao != null){
            footPrintDao.close();
        }
        // Repeats the same exit sequence as the back paths before the superclass teardown.
        ActivityCompat.finishAfterTransition(this);
        overridePendingTransition(0, R.anim.out_to_right);
        finish();
        super.onDestroy();
    }

    @Override
    public void onEmpty() {// 空足迹
        tv_delete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagebtn_back:// 返回
                footPrintDao.close();
                ActivityCompat.finishAfterTransition(this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
                break;
            case R.id.tv_delete:// 清空足迹
                // Rows are deleted first; removeAll with the list itself then removes every
                // element, so the list is empty before the grid is told to redraw.
                footPrintDao.deleteAll();
                footPrints.removeAll(footPrints);
                adapter.notifyDataSetChanged();
                tv_delete.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (footPrintDao != null){
            footPrintDao.close();
        }
        ActivityCompat.finishAfterTransition(this);
        overridePendingTransition(0, R.anim.out_to_right);
        finish();
    }
}
