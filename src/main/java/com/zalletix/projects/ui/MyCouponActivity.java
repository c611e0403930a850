/*
 * Runs the search screen. One container, fl_search_coupon, shows the search history, live
 * suggestions, results for a keyword, or a network-error page, and each is swapped in with
 * replace. A "keyword" extra starts a search at once; without it the history shows first. Each
 * text change cancels the pending suggestion request and starts a new one, and a successful answer
 * replaces the container with suggestions. A search from the keyboard's search key or the search
 * label records the keyword, cancels the pending request, and shows results or the error page
 * based on a fresh connectivity check.
 */
package com.zalletix.projects.ui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.callback.ActionCallback;
import com.zalletix.projects.model.FuzzyQueryModel;
import com.zalletix.projects.ui.fragment.FuzzyListFragment;
import com.zalletix.projects.ui.fragment.HistoryListFragment;
import com.zalletix.projects.ui.fragment.MySearchCommodityFragment;
import com.zalletix.projects.ui.fragment.NetWorkResultFragment;
import com.zalletix.projects.util.NetworkUtil;
import com.zalletix.projects.util.RetrofitHelper;
import com.zalletix.projects.util.SearchHistory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面
 */
public class MyCouponActivity extends AppCompatActivity implements View.OnClickListener,NetWorkResultFragment.RetryListener {

	/**
	 * Newest first, in the order produced by loadHistory.
	 */
	private List<String> historyKeywords;// 历史搜索的关键词
	private List<String> fuzzyKeywords;// 模糊搜索的关键词
	private String suggestUrl = com.zalletix.projects.net.ApiUrls.base("https://suggest.taobao.com/");// 联想词链接
	private EditText searchEdit;
	private ImageView clearButton;// 清楚输入框按钮
	private TextView searchButton;// 一键搜索
	private ImageView backButton;// 退出
	private HistoryListFragment historyListFragment;
	private FuzzyListFragment fuzzyListFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Rebuilt on every text change with the full current text.
	 */
	private Map<String, String> requestParams;
	/**
	 * The suggestion request still under way; a newer keystroke or a search cancels it, so its
	 * late answer replaces neither newer suggestions nor the search results.
	 */
	private Call suggestCall;
	private boolean networkAvailable;

	@Override
	protected void onResume() {
		super.onResume();
		// Applied on every resume, so returning to this screen does not reopen the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 默认隐藏软键盘
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_search);
		searchEdit = (EditText) findViewById(R.id.edit);
		searchButton = (TextView) findViewById(R.id.edit_text);
		clearButton = (ImageView) findViewById(R.id.iv_edit_cancel);
		backButton = (ImageView) findViewById(R.id.edit_iv_back);
		networkAvailable = NetworkUtil.isNetworkAvailable(MyCouponActivity.this);
		Bundle bundle = getIntent().getExtras();
		historyKeywords = new ArrayList<>();
		historyKeywords = loadHistory();// 初始加载历史记录的关键词
		historyListFragment = new HistoryListFragment(historyKeywords, true, searchEdit, new ActionCallback() {
			@Override
			public void onAction() {
				Toast.makeText(MyCouponActivity.this, searchEdit.getText(), Toast.LENGTH_SHORT).show();
			}
		});

		fragmentManager = this.getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		if (bundle != null && bundle.getString("keyword") != null) {
			String keyword = bundle.getString("keyword");
			searchEdit.setText(keyword);
			searchEdit.setCursorVisible(false);
			// 直接按传入的关键词搜索
			MySearchCommodityFragment couponListFragment = new MySearchCommodityFragment(
					keyword, "1", "1");
			fragmentManager.beginTransaction().replace(R.id.fl_search_coupon, couponListFragment, "tag0").commitAllowingStateLoss();
		} else {
			// 首次加载历史记录列表
			fragmentTransaction.add(R.id.fl_search_coupon, historyListFragment,"hislist").commit();
		}

		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchEdit.setOnClickListener(this);
		// Registered after the keyword extra has been written into searchEdit, so that setText
		// does not start a suggestion request.
		addListeners();// 绑定监听器
	}

	// 绑定searchEdit的监听器
	private void addListeners() {
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 发起网络请求-显示模糊记录
				requestParams = new HashMap<>();
				requestParams.put("code", "utf-8");
				requestParams.put("q", String.valueOf(searchEdit.getText()));

				clearButton.setVisibility(View.VISIBLE);
				// Cancelling first keeps at most one suggestion request pending.
				if (suggestCall != null) suggestCall.cancel();
				suggestCall = RetrofitHelper.requestApi(suggestUrl, "getFuzzyData", requestParams);
				suggestCall.enqueue(new Callback<Object>() {
					@Override
					public void onResponse(Call<Object> call, Response<Object> response) {
						// An error status has no body: it counts as a failed request.
						if (!response.isSuccessful()) { onFailure(call, new HttpException(response)); return; }
						// Each result row is a list whose first element is the suggestion text.
						// Example: rows [["ab","3"],["abc","1"]] give ["ab","abc"]. An empty row
						// would throw IndexOutOfBoundsException.
						FuzzyQueryModel modelData = (FuzzyQueryModel) response.body();
						fuzzyKeywords = new ArrayList<>();
						for (List<String> row : modelData.getResults()) {
							fuzzyKeywords.add(row.get(0));
						}

						fuzzyListFragment = new FuzzyListFragment(MyCouponActivity.this, fuzzyKeywords, false, searchEdit, new ActionCallback() {
							@Override
							public void onAction() {
								Toast.makeText(MyCouponActivity.this, "点击了" + searchEdit.getText().toString(), Toast.LENGTH_SHORT).show();
							}
						});//inputText点击之后的回调
						// The response replaces whatever the container holds. Only the newest request is
						// left to answer, and a search cancels that one too.
						fragmentManager.beginTransaction().replace(R.id.fl_search_coupon, fuzzyListFragment, "fuzzylist").commitAllowingStateLoss();
					}

					@Override
					public void onFailure(Call<Object> call, Throwable t) {

					}
				});
			}
		});

		//绑定输入法搜索键
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				boolean handled = false;

				// Only the search action with non-empty text is handled. Otherwise false is
				// returned, so the editor's default handling runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					if (!searchEdit.getText().toString().isEmpty()) {

						InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(MyCouponActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						searchEdit.setCursorVisible(false);

						// Recorded before the connectivity check, so offline searches still enter
						// the history.
						SearchHistory.addRecord(searchEdit.getText().toString());
						if (suggestCall != null) suggestCall.cancel();
						networkAvailable = NetworkUtil.isNetworkAvailable(MyCouponActivity.this);
						// This path tags the result fragment "tag0", while the search label and
						// onRetry use "couponlist", so a lookup by tag has to check both.
						if (networkAvailable)
							fragmentManager.beginTransaction().replace(R.id.fl_search_coupon, new MySearchCommodityFragment(searchEdit.getText().toString(), "1", "1"), "tag0").commitAllowingStateLoss();
						else
							fragmentManager.beginTransaction().replace(R.id.fl_search_coupon, new NetWorkResultFragment(networkAvailable,MyCouponActivity.this)).commitAllowingStateLoss();
						handled = true;
					}
				}
				return handled;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_iv_back:
			finish();
			break;
		case R.id.edit://点击搜索Edit  （获取焦点）
			historyKeywords = loadHistory();
			// A fresh history fragment with reloaded keywords replaces the container on each tap.
			// It uses commit(), not commitAllowingStateLoss like the other swaps.
			HistoryListFragment hisFragment = new HistoryListFragment(historyKeywords, true, searchEdit, new ActionCallback() {
				@Override
				public void onAction() {
				}
			});
			fragmentManager.beginTransaction().replace(R.id.fl_search_coupon, hisFragment, "tag3").commit();
			searchEdit.setCursorVisible(true);
			if(!searchEdit.getText().toString().isEmpty()){
				clearButton.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.iv_edit_cancel://清空输入框
			// setText(null) runs the TextWatcher synchronously. That shows the clear button and
			// starts a suggestion request for the empty text, so hiding the button has to come
			// after this call.
			searchEdit.setText(null);
			clearButton.setVisibility(View.GONE);
			break;
		
		case R.id.edit_text: //搜索
			if (!searchEdit.getText().toString().isEmpty()) {
				SearchHistory.addRecord(searchEdit.getText().toString());
				if (suggestCall != null) suggestCall.cancel();
				searchEdit.setCursorVisible(false);//设置为不获取焦点
				clearButton.setVisibility(View.GONE);
				networkAvailable = NetworkUtil.isNetworkAvailable(MyCouponActivity.this);
				hideKeyboard();
				if (networkAvailable)
					fragmentManager.beginTransaction().replace(R.id.fl_search_coupon, new MySearchCommodityFragment(searchEdit.getText().toString(), "1", "1"), "couponlist").commitAllowingStateLoss();
				else
					fragmentManager.beginTransaction().replace(R.id.fl_search_coupon, new NetWorkResultFragment(networkAvailable,MyCouponActivity.this)).commitAllowingStateLoss();
			}
			break;

		default:
			break;
		}
	}

	// 按键值倒序取出历史搜索记录
	public List<String> loadHistory() {
		List<String> history = new ArrayList<>();
		Object[] values = SearchHistory.getAll().keySet().toArray();
		Arrays.sort(values);
		for (int i = 1; i <= values.length; i++) {
			history.add((String) SearchHistory.getAll().get(values[values.length - i]));
		}
		return history;
	}

	public void hideKeyboard() {
		View view = getWindow().peekDecorView();
		// peekDecorView returns null until the window's decor exists, and then there is no
		// keyboard to hide.
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void readDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels; // 屏幕宽度（像素）
		int height = metrics.heightPixels; // 屏幕高度（像素）
		float density = metrics.density; // 屏幕密度（0.75 / 1.0 / 1.5）
		int densityDpi = metrics.densityDpi; // 屏幕密度DPI（120 / 160 / 240）
	}

	/**
	 * 重试按钮回调
	 */
	@Override
	public void onRetry() {
		// Searches again with the text as it is now, without checking connectivity again.
		fragmentManager.beginTransaction().replace(R.id.fl_search_coupon, new MySearchCommodityFragment(searchEdit.getText().toString(), "1", "1"), "couponlist").commitAllowingStateLoss();
	}
}
