/*
 * Runs a search entry screen with a text box and two tag rows. The history row is read from a
 * local CommodityNameDbHelper database, and the hot row is filled through TagPresenter's callback
 * showKeywords. Tapping a tag, or submitting a non-empty keyword, starts SearchNameActivity with
 * the text in the "search_name" extra. The tv_cancel label doubles as the submit button: a text
 * watcher keeps keyword current and switches the label, and onSearchOrCancel branches on that
 * label. Submitting stores a new keyword in the database and then rebuilds historyNames from it.
 */
package com.zalletix.projects.ui;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.DIYEditTextSearchTips;
import com.zalletix.projects.custom.FlowTagLayout;
import com.zalletix.projects.sqllite.CommodityName;
import com.zalletix.projects.sqllite.CommodityNameDbHelper;
import com.zalletix.projects.ui.adapter.FlowTagAdapter;
import com.zalletix.projects.ui.callback.KeywordListView;
import com.zalletix.projects.ui.presenter.TagPresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class FindNameActivity extends BaseActivity implements KeywordListView {
    @BindView( R.id.relative_titlebar)
    RelativeLayout relative_titlebar;
    @BindView( R.id.linearlayout_goods_record)
    LinearLayout mLinearlayoutGoodsRecord;
    @BindView( R.id.SearchTips_queryName)
    DIYEditTextSearchTips diyEditTextSearchTips;
    @BindView( R.id.history_search_tips)
    FlowTagLayout HistoryFlowTagLayout;
    @BindView( R.id.hot_search_tips)
    FlowTagLayout hotFlowTagLayout;
    @BindView( R.id.tv_history)
    TextView tv_history;
    @BindView( R.id.ivb_clearData)
    ImageButton ivb_clearData;
    @BindView( R.id.tv_cancel)
    TextView cancel;
    @BindView( R.id.imagebtn_back)
    ImageView imagebtn_back;
    private FlowTagAdapter<String> historyAdapter;
    private FlowTagAdapter<String> hotAdapter;
    /**
     * Rows last read by loadHistory; the clear listener checks it to see that history was loaded.
     */
    private List<CommodityName> commodityNames;
    private CommodityNameDbHelper commodityNameDao;
    private TagPresenter presenter;
    /**
     * Texts in tag order, so a tag position indexes straight into this list and hotNames.
     */
    private List<String> historyNames = new ArrayList<String>();
    private List<String> hotNames = new ArrayList<String>();
    /**
     * Trimmed box text, updated on every text change; it is null until the first change.
     */
    private String keyword;

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.activity_findname, null);
    }

    @Override
    public void initViews() {
        setLoadResult(LoadingPage.LoadResult.success);
        adjustTitleLayout();
        mLinearlayoutGoodsRecord.setVisibility(View.GONE);
        // The database helper must exist before initFlowLayouts, which reads history through it.
        commodityNameDao = new CommodityNameDbHelper(this);
        presenter = new TagPresenter(this);
        // Hot keywords come back through showKeywords, which writes into the hotAdapter that
        // initFlowLayouts creates.
        presenter.loadTags();
        HistoryFlowTagLayout.setOnTagSelectListener(historyTagListener);
        hotFlowTagLayout.setOnTagSelectListener(hotTagListener);
        ivb_clearData.setOnClickListener(clearClickListener);
        cancel.setOnClickListener(cancelClickListener);
        initFlowLayouts();
        imagebtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(FindNameActivity.this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        });
        initSearchBox();
    }

    // 历史搜索点击
    private FlowTagLayout.OnTagSelectListener historyTagListener = new FlowTagLayout.OnTagSelectListener() {
        @Override
        public void onTagSelect(FlowTagLayout parent, List<Integer> positionList) {
            if (positionList != null) {
                for (int position : positionList) {
                    // Each selected position opens its own SearchNameActivity, so a list of two
                    // positions starts two screens.
                    String search_name = historyNames.get(position);
                    Intent intent = new Intent(FindNameActivity.this, SearchNameActivity.class);
                    intent.putExtra("search_name", search_name);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, 0);
                }
            }
        }
    };

    // 热搜点击
    private FlowTagLayout.OnTagSelectListener hotTagListener = new FlowTagLayout.OnTagSelectListener() {
        @Override
        public void onTagSelect(FlowTagLayout parent, List<Integer> positionList) {
            if (positionList != null) {
                for (int position : positionList) {
                    String search_name = hotNames.get(position);
                    Intent intent = new Intent(FindNameActivity.this, SearchNameActivity.class);
                    intent.putExtra("search_name", search_name);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, 0);
                }
            }
        }
    };

    // 删除搜索记录
    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (commodityNames != null) {
                // Deletes every stored keyword and hides the row. historyNames and historyAdapter
                // keep their items until the next submit rebuilds them.
                commodityNameDao.deleteAll();
                HistoryFlowTagLayout.setVisibility(View.GONE);
            }
        }
    };

    // 点击取消或者搜索
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSearchOrCancel();
        }
    };

    // 显示获取热搜
    @Override
    public void showKeywords(List<String> keywords) {
        // Appends to hotNames rather than replacing it, then passes the whole list to the adapter;
        // an empty result changes nothing.
        if (!keywords.isEmpty()) {
            for (int i = 0; i < keywords.size(); i++) {
                hotNames.add(keywords.get(i));
            }
            hotAdapter.setItems(hotNames);
        }
    }

    @Override
    public void refresh() {
        // A failed hot-keyword load shows a toast and leaves the hot row as it was.
        ToastUtil.show("网络通信失败");
    }

    @Override
    protected void onStop() {
        // The helper is closed on each stop; initViews is where it is created.
        if (commodityNameDao != null) {
            commodityNameDao.close();
        }
        super.onStop();
    }

    private void initSearchBox() {
        // The keyboard's done action takes the same path as tapping the label.
        AppUtils.setOnEditorDoneListener(diyEditTextSearchTips, new AppUtils.DoneCallback() {
            @Override
            public void onDone() {
                onSearchOrCancel();
            }
        });
        diyEditTextSearchTips.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入框文字改变时监听
                keyword = diyEditTextSearchTips.getText().toString().trim();
                // The label follows the trimmed text: non-blank text shows the search string, and
                // empty or whitespace-only text shows cancel.
                if (!TextUtils.isEmpty(keyword)) {
                    cancel.setText(getResources().getString(R.string.search));
                }
                if (TextUtils.isEmpty(keyword)) {
                    cancel.setText(getResources().getString(R.string.cancel));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 热搜和历史纪录
    private void initFlowLayouts() {
        historyAdapter = new FlowTagAdapter<String>(this);
        hotAdapter = new FlowTagAdapter<String>(this);
        HistoryFlowTagLayout.setTagCheckedMode(1);
        hotFlowTagLayout.setTagCheckedMode(1);
        HistoryFlowTagLayout.setAdapter(historyAdapter);
        hotFlowTagLayout.setAdapter(hotAdapter);
        // historyNames starts empty here, so loadHistory's appending gives one entry per stored
        // row.
        loadHistory();
        if (historyNames != null && historyNames.size() > 0) {
            historyAdapter.addItems(historyNames);
            HistoryFlowTagLayout.setVisibility(View.VISIBLE);
        }
    }

    // 搜索按钮
    private void onSearchOrCancel() {
        // The branch is chosen by comparing the trimmed label with a fixed literal. The search
        // path runs when they are equal, and any other label closes the screen. With the search
        // label but an empty keyword, nothing happens.
        if (cancel.getText().toString().trim().equals("搜索")) {
            if (!TextUtils.isEmpty(keyword)) {
                // Cleared first because loadHistory appends; without this, each submit would add
                // the whole history again.
                historyNames.clear();
                // 检查数据库是否包含搜索词,不包含则添加
                if (TextUtils.isEmpty(commodityNameDao.findQueryName(keyword))) {
                    CommodityName commodityName = new CommodityName();
                    commodityName.setQueryName(keyword);
                    commodityNameDao.addCommodityName(commodityName);
                }
                loadHistory();
                // 更新历史记录
                if (historyNames != null && historyNames.size() > 0) {
                    historyAdapter.setItems(historyNames);
                    HistoryFlowTagLayout.setVisibility(View.VISIBLE);
                }
                // Reads the box again, untrimmed. For "  tea " the database gets "tea" but
                // SearchNameActivity receives "  tea ".
                String keyword = diyEditTextSearchTips.getText().toString();
                Intent intent = new Intent(FindNameActivity.this, SearchNameActivity.class);
                intent.putExtra("search_name", keyword);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, 0);
            }
        } else {
            ActivityCompat.finishAfterTransition(this);
            overridePendingTransition(0, R.anim.out_to_right);
            finish();
        }
    }

    // 获取历史搜索数据
    private void loadHistory() {
        // Appends to historyNames without clearing it; callers must start from an empty list.
        commodityNames = commodityNameDao.getAllCommodityNames();
        for (CommodityName commodityName : commodityNames) {
            historyNames.add(commodityName.queryName);
        }
    }

    // 调整titleBar线性布局
    private void adjustTitleLayout() {
        // The title bar is 55 dp tall across the width. The search box is 34 dp tall, stretched
        // between the back button and the label.
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 55));
        relative_titlebar.setLayoutParams(titleBarParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 34));
        // Passing 0 as the anchor removes ALIGN_BOTTOM from these new params.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.RIGHT_OF, imagebtn_back.getId());
        params.addRule(RelativeLayout.LEFT_OF, cancel.getId());
        params.setMargins(0, 0, 0, 0);
        diyEditTextSearchTips.setLayoutParams(params);
    }
}
