/*
 * Shows a category or keyword listing under four tabs: default, volume, price and news. The price
 * tab switches between descending and ascending on repeated clicks. Each tab is a fragment placed
 * in R.id.sub_fragment. initViews reads the launch extras into fields, wires the four tab buttons
 * to onClick, takes back any restored fragments, then shows or adds the default tab in one
 * committed transaction. onClick passes the view id to showTab. showTab hides every existing
 * fragment, then shows the chosen tab's fragment or creates it with a "pageUrl" argument built
 * from the extras. A tab fragment is created only while its field is null and is only shown or
 * hidden after that. The chosen tab's text is red and the others are reset to black.
 */
package com.zalletix.projects.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseSwipeBackFragmentActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.ViewLayoutHelper;
import com.zalletix.projects.net.ApiUrls;
import com.zalletix.projects.ui.fragment.DefaultFragment;
import com.zalletix.projects.ui.fragment.NewsFragment;
import com.zalletix.projects.ui.fragment.PriceAscFragment;
import com.zalletix.projects.ui.fragment.PriceDescFragment;
import com.zalletix.projects.ui.fragment.VolumeFragment;

import java.util.ArrayList;

public class SubClassificationFragmentActivity extends BaseSwipeBackFragmentActivity implements View.OnClickListener {

    @BindView(R.id.sub_rb1)RadioButton sub_rb1;
    @BindView(R.id.sub_rb2)RadioButton sub_rb2;
    @BindView(R.id.sub_rb3)RadioButton sub_rb3;
    @BindView(R.id.sub_rb4)RadioButton sub_rb4;
    @BindView(R.id.titleBar) RelativeLayout titleBar;
    @BindView(R.id.imagebtn_back) ImageButton imagebtn_back;
    @BindView(R.id.title_name) TextView title_name;
    @BindView(R.id.tv_delete) TextView tv_delete;
    private String subIconUrl;
    private String name;
    /**
     * All of these are filled from intent extras in initViews. picId is the "picId" int extra
     * turned into text, so it is "0", never empty, when the extra is missing.
     */
    private String picId, iconUrl, picTitle, itemId, kid,bgNavList,clickNavList,isSort,imageSize;
    /**
     * These are optional per-tab keywords. Index 0 feeds the default tab, 1 the volume tab, 2 both
     * price orders and 3 the news tab, each only when the list is long enough to hold that index.
     */
    private ArrayList<String> navNameList;
    private FragmentManager fragmentManager;
    /**
     * Set by initViews and by each showTab call to a newly begun transaction, which is committed
     * before the method returns. A committed transaction cannot be committed again, so it is never
     * reused.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Each fragment field stays null until its tab is first opened or a restored instance is
     * found. hideAllFragments and showTab test these fields for null to choose between hide/show
     * and creating a new fragment with add.
     */
    private DefaultFragment defaultFragment;
    private VolumeFragment volumeFragment;
    private PriceAscFragment priceAscFragment;
    private PriceDescFragment priceDescFragment;
    private NewsFragment newsFragment;

    //价格排序标志位
    private boolean isPriceDesc=false;


    /**
     * The arguments of the fragment that showTab builds; each showTab call starts a new Bundle, so
     * no tab's "pageUrl" is overwritten by a later tab.
     */
    private Bundle fragmentArgs = new Bundle();


    @Override
    public View createContentView() {
        return  View.inflate(context, R.layout.activity_subclassification, null);
    }

    @Override
    public void initViews() {
        // The activity makes no request of its own; its content is the tab fragments, so the
        // loading page is set to success at once.
        setLoadResult(LoadingPage.LoadResult.success);
        ViewLayoutHelper.getInstance(this)
                .applyFixedHeight(titleBar)
                .layoutBetween(title_name,null,null);

        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        // extras must be non-null: the getString call below throws if the screen is started
        // without extras. The same Bundle later receives "pageUrl" and becomes the default
        // fragment's arguments.
        Bundle extras = intent.getExtras();
        // 提取出我们放在Bundle中的数据，并把它们显示在相应的TextView中
        name = extras.getString("name");
        subIconUrl = extras.getString("subIconUrl");
        // getIntExtra returns 0 for a missing extra, so picId is never empty. The picId branch
        // below therefore depends only on whether subIconUrl is empty.
        picId = String.valueOf(getIntent().getIntExtra("picId", 0));
        iconUrl = getIntent().getStringExtra("iconUrl");
        picTitle = getIntent().getStringExtra("picTitle");
        itemId = getIntent().getStringExtra("itemId");
        kid = getIntent().getStringExtra("kid");
        navNameList = getIntent().getStringArrayListExtra("navnameList");

         bgNavList= getIntent().getStringExtra("bgnavList");
        clickNavList= getIntent().getStringExtra("clicknavList");
        isSort= getIntent().getStringExtra("isSort");
        imageSize= getIntent().getStringExtra("imageSize");

        //添加监听器
        sub_rb1.setOnClickListener(this);
        sub_rb2.setOnClickListener(this);
        sub_rb3.setOnClickListener(this);
        sub_rb4.setOnClickListener(this);

        sub_rb1.setTextColor(Color.BLACK);//RadioButton字体颜色，默认颜色
        sub_rb2.setTextColor(Color.BLACK);//RadioButton字体颜色，默认颜色
        sub_rb3.setTextColor(Color.BLACK);//RadioButton字体颜色，默认颜色
        sub_rb4.setTextColor(Color.BLACK);//RadioButton字体颜色，默认颜色
        if (!TextUtils.isEmpty(name)){
            title_name.setText(name);
        }
        // picTitle is checked after name, so when both are set picTitle is shown. With neither
        // set, the layout's own title text stays.
        if (!TextUtils.isEmpty(picTitle)){
            title_name.setText(picTitle);
        }

        imagebtn_back.setVisibility(View.VISIBLE);
        imagebtn_back.setOnClickListener(backClickListener);
        fragmentTransaction = fragmentManager.beginTransaction();
        // A recreated screen gets its earlier tab fragments back from the fragment manager; they are
        // taken up again and hidden, so that no second default tab is added over them.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof DefaultFragment) defaultFragment = (DefaultFragment) restored;
            if (restored instanceof VolumeFragment) volumeFragment = (VolumeFragment) restored;
            if (restored instanceof PriceDescFragment) priceDescFragment = (PriceDescFragment) restored;
            if (restored instanceof PriceAscFragment) priceAscFragment = (PriceAscFragment) restored;
            if (restored instanceof NewsFragment) newsFragment = (NewsFragment) restored;
        }
        // Restored fragments are hidden in the same transaction that then shows or adds the
        // default tab, so only that tab is visible after a recreate.
        hideAllFragments(fragmentTransaction);

        // This runs after hideAllFragments, which turns the buttons of existing fragments black,
        // so the default tab ends up red.
        sub_rb1.setTextColor(Color.RED);
        if (defaultFragment == null) {
            defaultFragment = new DefaultFragment();

            // The pageUrl checks run in order and each match overwrites the value before it.
            // Precedence is navNameList, then kid, itemId, iconUrl, then the subIconUrl or picId
            // URL. For example, iconUrl "12" with kid "0" and no navNameList gives
            // cateIdDefaultUrl("12"), because kid "0" is skipped.
            if (!TextUtils.isEmpty(subIconUrl)){
                extras.putString("pageUrl",ApiUrls.subIdDefaultUrl(subIconUrl));
            }

            // This applies only when subIconUrl is empty. Because picId is never empty, this
            // literal query with cate_id set to picId is the fallback, even when picId is "0". So
            // pageUrl is always set.
            if (!TextUtils.isEmpty(picId) && TextUtils.isEmpty(subIconUrl)){
                extras.putString("pageUrl","?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id="+picId+"&sort=default&order=desc");
            }
            if (!TextUtils.isEmpty(iconUrl)){
                extras.putString("pageUrl",ApiUrls.cateIdDefaultUrl(iconUrl));
            }
            if (!TextUtils.isEmpty(itemId)){
                extras.putString("pageUrl",ApiUrls.itemIdDefaultUrl(itemId));
            }
            // A kid of "0" is treated as no keyword.
            if (!TextUtils.isEmpty(kid) && !kid.equals("0")){
                extras.putString("pageUrl", ApiUrls.keywordDefaultUrl(kid));
            }
            // A non-empty navNameList replaces every earlier choice with a keyword URL for its
            // first entry.
            if (navNameList!=null&&navNameList.size()>0){
                extras.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(0)));
            }


            // The launch extras Bundle itself, with pageUrl added, is passed as the arguments. The
            // default fragment therefore also receives name, picTitle and the other extras, unlike
            // the fragments showTab creates.
            defaultFragment.setArguments(extras);
            fragmentTransaction.add(R.id.sub_fragment, defaultFragment);
        } else {

            fragmentTransaction.show(defaultFragment);
        }
        fragmentTransaction.commit();

    }

    @Override
    public void onClick(View v) {
        // Every click rebuilds the visible tab, even a click on the tab already shown. For the
        // price tab, a repeat click switches the sort order.
        showTab(v.getId());
    }

    /**
     * 根据不同的id，展示不同的fragment
     * @param id
     */
    private void showTab(int id) {
        // A transaction can be committed only once, so each call begins a new one.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentArgs = new Bundle();

        // Everything is hidden first and one fragment is then shown or added. This keeps a single
        // tab visible and leaves only the chosen tab's text red.
        hideAllFragments(fragmentTransaction);

        switch (id){
            case R.id.sub_rb1:
                sub_rb1.setTextColor(Color.RED);
                // Same source precedence as in initViews, but written into the fresh fragmentArgs.
                // This fragment therefore gets only pageUrl, which is always set by either the
                // subIconUrl or the picId branch.
                if (defaultFragment == null) {

                    defaultFragment = new DefaultFragment();
                    if (!TextUtils.isEmpty(subIconUrl)){
                        fragmentArgs.putString("pageUrl",ApiUrls.subIdDefaultUrl(subIconUrl));
                    }
                    if (!TextUtils.isEmpty(picId) && TextUtils.isEmpty(subIconUrl)){
                        fragmentArgs.putString("pageUrl","?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id="+picId+"&sort=default&order=desc");
                    }
                    if (!TextUtils.isEmpty(iconUrl)){
                        fragmentArgs.putString("pageUrl",ApiUrls.cateIdDefaultUrl(iconUrl));
                    }
                    if (!TextUtils.isEmpty(itemId)){
                        fragmentArgs.putString("pageUrl",ApiUrls.itemIdDefaultUrl(itemId));
                    }
                    if (!TextUtils.isEmpty(kid) && !kid.equals("0")){
                        fragmentArgs.putString("pageUrl", ApiUrls.keywordDefaultUrl(kid));
                    }
                    if (navNameList!=null&&navNameList.size()>0){
                        fragmentArgs.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(0)));
                    }

                    defaultFragment.setArguments(fragmentArgs);
                    fragmentTransaction.add(R.id.sub_fragment, defaultFragment);
               } else {

                    fragmentTransaction.show(defaultFragment);
                }
                break;
            case R.id.sub_rb2:
                sub_rb2.setTextColor(Color.RED);
                // Volume URLs are chosen the same way. The picId fallback is the same default-sort
                // query, and a second navNameList entry is used through keywordDefaultUrl.
                if (volumeFragment == null) {

                    volumeFragment = new VolumeFragment();
                    if (!TextUtils.isEmpty(subIconUrl)){
                        fragmentArgs.putString("pageUrl",ApiUrls.subIdVolumeUrl(subIconUrl));
                    }
                    if (!TextUtils.isEmpty(picId) && TextUtils.isEmpty(subIconUrl)){
                        fragmentArgs.putString("pageUrl","?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id="+picId+"&sort=default&order=desc");
                    }
                    if (!TextUtils.isEmpty(iconUrl)){
                        fragmentArgs.putString("pageUrl",ApiUrls.cateIdVolumeUrl(iconUrl));
                    }
                    if (!TextUtils.isEmpty(itemId)){
                        fragmentArgs.putString("pageUrl",ApiUrls.itemIdVolumeUrl(itemId));
                    }
                    if (!TextUtils.isEmpty(kid) && !kid.equals("0")){
                        fragmentArgs.putString("pageUrl", ApiUrls.keywordVolumeUrl(kid));
                    }
                    if (navNameList!=null&&navNameList.size()>1){
                        fragmentArgs.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(1)));
                    }

                    volumeFragment.setArguments(fragmentArgs);
                    fragmentTransaction.add(R.id.sub_fragment, volumeFragment);
                } else {

                    fragmentTransaction.show(volumeFragment);
                }
                break;
            case R.id.sub_rb3:
                sub_rb3.setTextColor(Color.RED);
                // The first price click (flag false) shows descending with a down arrow and sets
                // the flag. The next click shows ascending with an up arrow and clears it.
                // Switching to another tab leaves the flag alone, so price, volume, price shows
                // descending and then ascending.
                if (isPriceDesc==false){
                    //降序
                    Drawable downArrow=getResources().getDrawable(R.drawable.im_service_keyboard_down);
                    // The arrow goes in the end slot and replaces whichever arrow was there. The
                    // other three drawable slots are cleared.
                    sub_rb3.setCompoundDrawablesWithIntrinsicBounds(null,null,downArrow,null);
                    if (priceDescFragment == null) {

                        priceDescFragment = new PriceDescFragment();
                        if (!TextUtils.isEmpty(subIconUrl)){
                            fragmentArgs.putString("pageUrl",ApiUrls.subIdPriceDescUrl(subIconUrl));
                        }
                        if (!TextUtils.isEmpty(picId) && TextUtils.isEmpty(subIconUrl)){
                            fragmentArgs.putString("pageUrl","?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id="+picId+"&sort=default&order=desc");
                        }
                        if (!TextUtils.isEmpty(iconUrl)){
                            fragmentArgs.putString("pageUrl",ApiUrls.cateIdPriceDescUrl(iconUrl));
                        }
                        if (!TextUtils.isEmpty(itemId)){
                            fragmentArgs.putString("pageUrl",ApiUrls.itemIdPriceDescUrl(itemId));
                        }
                        if (!TextUtils.isEmpty(kid) && !kid.equals("0")){
                            fragmentArgs.putString("pageUrl", ApiUrls.keywordPriceDescUrl(kid));
                        }
                        // This reads the third entry, so navNameList needs at least three items.
                        // The ascending branch reads the same index.
                        if (navNameList!=null&&navNameList.size()>2){
                            fragmentArgs.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(2)));
                        }

                        priceDescFragment.setArguments(fragmentArgs);

                        fragmentTransaction.add(R.id.sub_fragment, priceDescFragment);
                    } else {

                        fragmentTransaction.show(priceDescFragment);
                    }
                    // The flag changes only after the fragment is chosen, so the next price click
                    // takes the other branch.
                    isPriceDesc=true;
                }else {
                    //升序
                    Drawable upArrow=getResources().getDrawable(R.drawable.im_service_keyboard_up);
                    sub_rb3.setCompoundDrawablesWithIntrinsicBounds(null,null,upArrow,null);
                    if (priceAscFragment == null) {

                        priceAscFragment = new PriceAscFragment();
                        if (!TextUtils.isEmpty(subIconUrl)){
                            fragmentArgs.putString("pageUrl",ApiUrls.subIdPriceAscUrl(subIconUrl));
                        }
                        if (!TextUtils.isEmpty(picId) && TextUtils.isEmpty(subIconUrl)){
                            fragmentArgs.putString("pageUrl","?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id="+picId+"&sort=default&order=desc");
                        }
                        if (!TextUtils.isEmpty(iconUrl)){
                            fragmentArgs.putString("pageUrl",ApiUrls.cateIdPriceAscUrl(iconUrl));
                        }
                        if (!TextUtils.isEmpty(itemId)){
                            fragmentArgs.putString("pageUrl",ApiUrls.itemIdPriceAscUrl(itemId));
                        }
                        if (!TextUtils.isEmpty(kid) && !kid.equals("0")){
                            fragmentArgs.putString("pageUrl", ApiUrls.keywordPriceAscUrl(kid));
                        }
                        if (navNameList!=null&&navNameList.size()>2){
                            fragmentArgs.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(2)));
                        }

                        priceAscFragment.setArguments(fragmentArgs);

                        fragmentTransaction.add(R.id.sub_fragment, priceAscFragment);
                    } else {

                        fragmentTransaction.show(priceAscFragment);
                    }
                    isPriceDesc=false;
            }
                break;
            case R.id.sub_rb4:
                sub_rb4.setTextColor(Color.RED);
                if (newsFragment == null) {

                    newsFragment = new NewsFragment();
                    if (!TextUtils.isEmpty(subIconUrl)){
                        fragmentArgs.putString("pageUrl",ApiUrls.subIdNewsUrl(subIconUrl));
                    }
                    if (!TextUtils.isEmpty(picId) && TextUtils.isEmpty(subIconUrl)){
                        fragmentArgs.putString("pageUrl","?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id="+picId+"&sort=default&order=desc");
                    }
                    if (!TextUtils.isEmpty(iconUrl)){
                        fragmentArgs.putString("pageUrl",ApiUrls.cateIdNewsUrl(iconUrl));
                    }
                    if (!TextUtils.isEmpty(itemId)){
                        fragmentArgs.putString("pageUrl",ApiUrls.itemIdNewsUrl(itemId));
                    }
                    if (!TextUtils.isEmpty(kid) && !kid.equals("0")){
                        fragmentArgs.putString("pageUrl", ApiUrls.keywordNewsUrl(kid));
                    }
                    // The news tab needs a fourth navNameList entry to use the keyword URL.
                    if (navNameList!=null&&navNameList.size()>3){
                        fragmentArgs.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(3)));
                    }

                    newsFragment.setArguments(fragmentArgs);
                    fragmentTransaction.add(R.id.sub_fragment, newsFragment);
                } else {
                    fragmentTransaction.show(newsFragment);
                }
                break;
        }

        fragmentTransaction.commit();

    }


    /**
     * 隐藏所有的fragment
     * @param fragmentTransaction
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {

        // Only fragments that exist are hidden. The descending and ascending price fragments share
        // sub_rb3, which turns black if either exists.
        if (defaultFragment != null) {
            sub_rb1.setTextColor(Color.BLACK);//RadioButton字体颜色，默认颜色
            fragmentTransaction.hide(defaultFragment);
        }
        if (volumeFragment != null) {
            sub_rb2.setTextColor(Color.BLACK);//RadioButton字体颜色，默认颜色
            fragmentTransaction.hide(volumeFragment);
        }
        if (priceDescFragment != null){
            sub_rb3.setTextColor(Color.BLACK);//RadioButton字体颜色，默认颜色
            fragmentTransaction.hide(priceDescFragment);
        }
        if (priceAscFragment != null){
            sub_rb3.setTextColor(Color.BLACK);//RadioButton字体颜色，默认颜色
            fragmentTransaction.hide(priceAscFragment);
        }
        if (newsFragment != null) {
            sub_rb4.setTextColor(Color.BLACK);//RadioButton字体颜色，默认颜色
            fragmentTransaction.hide(newsFragment);
        }

    }

    /**
     * 返回按钮
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // On platforms without activity transitions, finishAfterTransition simply finishes.
            // The next line then sets the exit to R.anim.out_to_right with no enter animation.
            ActivityCompat.finishAfterTransition(SubClassificationFragmentActivity.this);
            SubClassificationFragmentActivity.this.overridePendingTransition( 0,R.anim.out_to_right);
            SubClassificationFragmentActivity.this.finish();
        }
    };

}
