/*
 * Shows product categories in a side list and, for the chosen one, a PinnedHeaderListViewFragment
 * in a frame. initViews starts ClassifyPresenter.loadClassify. Results arrive through
 * showClassifies, and reload switches to an error page whose retry repeats the load. goodsList and
 * classifyIds are filled in step, so list position i maps to category id classifyIds.get(i).
 * showFragment uses that id to find or create one fragment per category by tag.
 */
package com.zalletix.projects.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseSwipeBackFragmentActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.ViewLayoutHelper;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.adapter.ClassifyAdapter;
import com.zalletix.projects.ui.callback.ClassifyListReloadView;
import com.zalletix.projects.ui.fragment.PinnedHeaderListViewFragment;
import com.zalletix.projects.ui.presenter.ClassifyPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分类列表
 */
public class ClassifyFragmentActivity extends BaseSwipeBackFragmentActivity implements ClassifyListReloadView {
    /**
     * A transaction can be committed once, so showFragment begins a new one on every call.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private List<Map<String, String>> goodsList = new ArrayList<>();
    /**
     * Category ids in list order, parallel to goodsList.
     */
    private ArrayList<Integer> classifyIds = new ArrayList<>();
    @BindView( R.id.ListView)
    ListView listView;
    @BindView( R.id.titleBar)
    RelativeLayout titleBar;
    @BindView( R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView( R.id.title_name)
    TextView title_name;
    @BindView( R.id.tv_delete)
    TextView tv_delete;
    // 分类presenter
    private ClassifyPresenter presenter;

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.activity_classify, null);
    }

    @Override
    public void initViews() {
        ViewLayoutHelper.getInstance(this).applyFixedHeight(titleBar).layoutBetween(title_name, null, null);
        fragmentManager = getSupportFragmentManager();
        presenter = new ClassifyPresenter(this);
        // The load starts before the title is set; content appears when showClassifies sets the
        // success state.
        presenter.loadClassify();
        title_name.setText(getResources().getString(R.string.classi_fication));
        imagebtn_back.setVisibility(View.VISIBLE);
        imagebtn_back.setOnClickListener(backClickListener);
    }

    @Override
    public void showClassifies(final List<ClassifyModel.CateListItem> classifyNames) {
        // Success is set even for an empty list; in that case no adapter and no fragment are set
        // up.
        setLoadResult(LoadingPage.LoadResult.success);
        if (!classifyNames.isEmpty()) {
            for (int i = 0; i < classifyNames.size(); i++) {
                Map<String, String> goods = new HashMap<>();
                goods.put("goodsname", classifyNames.get(i).name);
                // Integer.parseInt throws NumberFormatException if a category id is not a decimal
                // integer.
                classifyIds.add(Integer.parseInt(classifyNames.get(i).id));
                goodsList.add(goods);
            }
            final ClassifyAdapter adapter = new ClassifyAdapter(this, goodsList);
            listView.setAdapter(adapter);
            listView.setDivider(null);
            // The first category's fragment is shown at once, but the adapter's selected position
            // is not changed here.
            showFragment(classifyIds.get(0));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the row, redraws the list, then swaps fragments using the id at the
                    // same index.
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    showFragment(classifyIds.get(position));
                }
            });
        }
    }

    // 重新获取分类
    @Override
    public void reload() {
        // The retry listener calls loadClassify again, so the next result comes back through
        // showClassifies or reload.
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadClassify();
            }
        });
    }

    // 显示分类fragment
    private void showFragment(int classifyId) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // 隐藏之前的fragment
        for (int i = 0; i < classifyIds.size(); i++) {
            // Every known category's fragment is hidden, including the one about to be shown. A
            // show later in the same transaction undoes that hide.
            Fragment lastFragment = fragmentManager.findFragmentByTag("HeaderListViewFragment_" + String.valueOf(classifyIds.get(i)));
            if (lastFragment != null) {
                fragmentTransaction.hide(lastFragment);
            }
        }
        // 显示新的fragment
        Bundle bundle = new Bundle();
        // A tag is the prefix plus the id, so id 12 gives "HeaderListViewFragment_12". Once a
        // category's fragment exists it is reused rather than rebuilt, and it keeps its state
        // while hidden.
        Fragment fragment = fragmentManager.findFragmentByTag("HeaderListViewFragment_" + classifyId);
        if (fragment == null) {
            fragment = new PinnedHeaderListViewFragment();
            // The argument key is "position", but it holds the category id, not the list index.
            bundle.putInt("position", classifyId);
            fragment.setArguments(bundle);
            fragmentTransaction.add(R.id.FrameLayout, fragment, "HeaderListViewFragment_" + classifyId);
        } else {
            fragmentTransaction.show(fragment);
        }
        // 提交事务
        fragmentTransaction.commit();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same exit sequence as the other screens: exit transition, slide-out animation, then
            // finish.
            ActivityCompat.finishAfterTransition(ClassifyFragmentActivity.this);
            overridePendingTransition(0, R.anim.out_to_right);
            finish();
        }
    };
}
