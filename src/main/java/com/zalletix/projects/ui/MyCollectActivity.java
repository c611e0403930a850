/*
 * Shows the saved favourites from CollectDbHelper in a grid, with a back button and a clear-all
 * label that is visible only while entries exist. initViews loads every collect once into
 * collectList and hands that list to the grid adapter. Clear-all deletes the rows from the
 * database, empties the same list in place and then notifies the adapter. Tapping an item opens
 * its link and passes its numId to HighCommissionManager. The back button, system Back and
 * onDestroy all close the database helper and finish with a slide-out animation.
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
import com.zalletix.projects.sqllite.Collect;
import com.zalletix.projects.sqllite.CollectDbHelper;
import com.zalletix.projects.ui.adapter.MyCollectGridViewAdapter;
import com.zalletix.projects.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener, MyCollectGridViewAdapter.CollectEmptyListener {
	private List<Collect>	collectList;
	@BindView(R.id.titleBar)
	RelativeLayout	titleBar;
	@BindView(R.id.tv_delete)
	TextView			tv_delete;	// 标签 -当 '清空' 显示
	@BindView(R.id.title_name)
	TextView			title_name;//标签-当页内标题显示
	@BindView(R.id.imagebtn_back)
	ImageButton imagebtn_back;
	private GridView				gridView;
	private MyCollectGridViewAdapter	gridAdapter;
	private CollectDbHelper collectDao;
	@Override
	protected View createContentView() {
		return View.inflate(context, R.layout.activity_collect_gridview, null);
	}

	@Override
	public void initViews() {
		setLoadResult(LoadingPage.LoadResult.success);
		// 适配
		ViewLayoutHelper.getInstance(this)
						.applyFixedHeight(titleBar)
						.layoutBetween(title_name, tv_delete, imagebtn_back);
		// 设置标题
		title_name.setText("我的收藏");
		imagebtn_back.setVisibility(View.VISIBLE);
		tv_delete.setVisibility(View.INVISIBLE);
		tv_delete.setOnClickListener(this);
		imagebtn_back.setOnClickListener(this);
		collectDao = new CollectDbHelper(this);
		collectList = collectDao.getAllCollects();
		// These maps are used only to test for emptiness, so the clear label appears only when at
		// least one collect was loaded.
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (Collect collect : collectList) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", collect.title);
			data.add(map);
		}
		if (!data.isEmpty()) {
			tv_delete.setVisibility(View.VISIBLE);
		}
		gridView = (GridView) findViewById(R.id.GridView);
		gridAdapter = new MyCollectGridViewAdapter(this, collectList);
		gridAdapter.setEmptyListener(this);
		gridView.setAdapter(gridAdapter);
		gridView.setFocusable(false);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes collectList directly, which is the same list given to the
				// adapter.
				AppUtils.openShoppingLink(MyCollectActivity.this, collectList.get(position).title, collectList.get(position).clickUrl, null);
				HighCommissionManager.getInstance()
						.applyHighCommission(collectList.get(position).numId);
			}
		});

	}

	@Override
	protected void onDestroy() {
		if (collectDao != null) {
			collectDao.close();
		}
		ActivityCompat.finishAfterTransition(this);
		overridePendingTransition(0, R.anim.out_to_right);
		finish();
		super.onDestroy();
	}

	@Override
	public void onEmpty() {
		tv_delete.setVisibility(View.INVISIBLE);
		return;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebtn_back:// 返回按钮
			collectDao.close();
			ActivityCompat.finishAfterTransition(this);
			overridePendingTransition(0, R.anim.out_to_right);
			finish();
			return;
		case R.id.tv_delete:
			// 清空数据库中的收藏
			collectDao.deleteAll();
			
			collectList.removeAll(collectList);// 清空列表数据
			gridAdapter.notifyDataSetChanged();// 记得更新GridView
			tv_delete.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void onBackPressed() {
		if (collectDao != null) {
			collectDao.close();
		}
		ActivityCompat.finishAfterTransition(this);
		overridePendingTransition(0, R.anim.out_to_right);
		finish();
	};
}
