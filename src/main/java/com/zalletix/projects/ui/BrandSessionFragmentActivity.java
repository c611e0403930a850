/*
 * Shows a product list for a category, icon, item, keyword or pushed item, split into four tabs
 * whose fragments share the container R.id.framLayout. initViews reads every option from the
 * launching intent, labels the tabs, then adds the first tab's fragment or shows it again after a
 * restore. Tab clicks arrive through onClick and go to switchFragment, which hides all existing
 * fragments, marks the chosen tab red, and either shows that tab's fragment or creates it with a
 * pageUrl argument chosen from the intent values. Each fragment is created once and after that
 * only hidden and shown. Without nav names, the third tab alternates between a descending-price
 * fragment and an ascending-price fragment.
 */
package com.zalletix.projects.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GlideImageLoader;

import java.util.ArrayList;

public class BrandSessionFragmentActivity extends BaseSwipeBackFragmentActivity implements View.OnClickListener {
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.layout_radioButton)
    LinearLayout layout_radioButton;
    private FragmentManager fragmentManager;
    /**
     * Shared by initViews and switchFragment; each starts a fresh transaction here and commits it
     * before returning, so no transaction is committed twice.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Looked up by id in initViews instead of being bound. Tabs 1 to 4 line up with navNameList
     * indexes 0 to 3.
     */
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton4;


    /**
     * A null field means that tab has not been opened or restored yet; hideFragments skips null
     * fields, and switchFragment creates the fragment on first use.
     */
    private DefaultFragment defaultFragment;
    private VolumeFragment volumeFragment;
    private PriceDescFragment priceDescFragment;
    private PriceAscFragment priceAscFragment;
    private NewsFragment newsFragment;
    /**
     * The arguments of the fragment being built; switchFragment starts a new Bundle for each tab,
     * so a later pageUrl never replaces an earlier tab's.
     */
    private Bundle args = new Bundle();

    /**
     * Read once in initViews. Each may be null when the intent lacks the extra, and every use
     * tests it with TextUtils.isEmpty first.
     */
    private String extraTitle, banner, itemId, kid;
    /**
     * Optional tab names. With at least four entries they replace the tab labels, and entry i also
     * overrides the page URL of tab i+1.
     */
    private ArrayList<String> navNameList;
    private String bgNavList;
    private String clickNavList;
    private String isSort;
    private String imageSize;
    /**
     * Never empty: it is the int extra picId as a string, and "0" when that extra is missing.
     */
    private String cateId;
    private String iconUrl;
    private String jpush;
    private String picTitle;
    private String picAddress;
    //用于切换价格图片
    private boolean priceDescShown = false;

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.activity_brandsession, null);
    }

    @Override
    public void initViews() {
        setLoadResult(LoadingPage.LoadResult.success);
        ViewLayoutHelper.getInstance(BrandSessionFragmentActivity.this).applyFixedHeight(titleBar).layoutBetween(title_name, null, null);
        // The intent must be read before the tab labels and the first tab's arguments are built,
        // because both depend on these values.
        picTitle = getIntent().getStringExtra("picTitle");
        picAddress = getIntent().getStringExtra("picAddr");
        cateId = String.valueOf(getIntent().getIntExtra("picId", 0));
        iconUrl = getIntent().getStringExtra("iconUrl");
        extraTitle = getIntent().getStringExtra("picTitle");
        banner = getIntent().getStringExtra("banner");
        itemId = getIntent().getStringExtra("itemId");
        kid = getIntent().getStringExtra("kid");
        // getStringArrayListExtra gives null for a missing key, and every use of navNameList
        // checks for null first.
        navNameList = getIntent().getStringArrayListExtra("navnameList");
        bgNavList = getIntent().getStringExtra("bgnavList");
        clickNavList = getIntent().getStringExtra("clicknavList");
        isSort = getIntent().getStringExtra("isSort");
        imageSize = getIntent().getStringExtra("imageSize");
        jpush = getIntent().getStringExtra("jpush");
        // Only the exact string "0" hides the tab row. Null, empty or any other value keeps it.
        if (!TextUtils.isEmpty(isSort) && isSort.equals("0")) {
            layout_radioButton.setVisibility(View.GONE);
        }
        ImageView img = new ImageView(BrandSessionFragmentActivity.this);
        if (!TextUtils.isEmpty(imageSize)) {
            // The pattern [x] splits on a literal lowercase x, so "750x300" gives width 750 and
            // height 300. A value without x, or with non-digits, makes the array index or parseInt
            // throw.
            String[] array = imageSize.split("[x]");
            int width = Integer.parseInt(array[0]);
            int height = Integer.parseInt(array[1]);
            int scaledHeight = 0;
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // Integer division happens first. With screenWidth 1080 and size 750x300: 1080 / 750 =
            // 1, then 1 * 300 = 300. A width of 0 throws ArithmeticException.
            scaledHeight = screenWidth / width * height;
            new LinearLayout.LayoutParams(screenWidth, scaledHeight);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(BrandSessionFragmentActivity.this, 160.0F));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // All four tabs start with black text, and their clicks go to this activity's onClick.
        radioButton1 = (RadioButton) this.findViewById(R.id.brand_rb1);
        radioButton2 = (RadioButton) this.findViewById(R.id.brand_rb2);
        radioButton3 = (RadioButton) this.findViewById(R.id.brand_rb3);
        radioButton4 = (RadioButton) this.findViewById(R.id.brand_rb4);
        radioButton1.setTextColor(Color.BLACK);
        radioButton2.setTextColor(Color.BLACK);
        radioButton3.setTextColor(Color.BLACK);
        radioButton4.setTextColor(Color.BLACK);
        radioButton1.setOnClickListener(this);
        radioButton2.setOnClickListener(this);
        radioButton3.setOnClickListener(this);
        radioButton4.setOnClickListener(this);
        // Tab 3 starts with a down arrow. Four nav names remove it, because with nav names the
        // third tab holds a single descending-price fragment and never toggles.
        radioButton3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.im_service_keyboard_down), null);
        // With fewer than four names, the labels from the layout stay in place.
        if (navNameList != null && navNameList.size() >= 4) {
            radioButton1.setText(navNameList.get(0));
            radioButton2.setText(navNameList.get(1));
            radioButton3.setText(navNameList.get(2));
            radioButton4.setText(navNameList.get(3));
            radioButton3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (TextUtils.isEmpty(banner)) {
            img.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(extraTitle)) {
            title_name.setText(extraTitle);
            GlideImageLoader.loadImage(BrandSessionFragmentActivity.this, banner, img);
            img.setVisibility(View.GONE);
        }
        imagebtn_back.setVisibility(View.VISIBLE);
        imagebtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                ActivityCompat.finishAfterTransition(BrandSessionFragmentActivity.this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        });
        // This transaction sets up the first visible tab; it is committed at the end of initViews.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // A recreated screen gets its earlier tab fragments back from the fragment manager; they are
        // taken up again and hidden, so that no second default tab is added over them.
        for (Fragment restored : fragmentManager.getFragments()) {
            // Each class is tested on its own, so if two restored fragments had the same class,
            // the later one would fill the field.
            if (restored instanceof DefaultFragment) defaultFragment = (DefaultFragment) restored;
            if (restored instanceof VolumeFragment) volumeFragment = (VolumeFragment) restored;
            if (restored instanceof PriceDescFragment) priceDescFragment = (PriceDescFragment) restored;
            if (restored instanceof PriceAscFragment) priceAscFragment = (PriceAscFragment) restored;
            if (restored instanceof NewsFragment) newsFragment = (NewsFragment) restored;
        }
        // Hiding also resets tab text to black, which is why tab 1 is colored red only after this
        // call.
        hideFragments(fragmentTransaction);
        radioButton1.setTextColor(Color.RED);
        if (defaultFragment == null) {
            defaultFragment = new DefaultFragment();
            // A push launch that carries an item id passes jpush and itemId rather than a page
            // URL, because every pageUrl rule below needs jpush to be empty.
            if (!TextUtils.isEmpty(jpush) && !TextUtils.isEmpty(itemId)) {
                args.putString("jpush", "jpush");
                args.putString("itemId", itemId);
            }
            // Each later matching source overrides the page URL set before it
            if (!TextUtils.isEmpty(cateId) && TextUtils.isEmpty(jpush)) {
                // Because cateId is never empty, this URL is always the starting value when there
                // is no push; picId 12 gives cate_id=12&sort=default&order=desc.
                args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + cateId + "&sort=default" + "&order=desc");
            }
            if (!TextUtils.isEmpty(iconUrl) && TextUtils.isEmpty(jpush)) {
                args.putString("pageUrl", ApiUrls.cateIdDefaultUrl(iconUrl));
            }
            if (!TextUtils.isEmpty(itemId) && TextUtils.isEmpty(jpush)) {
                args.putString("pageUrl", ApiUrls.itemIdDefaultUrl(itemId));
            }
            if (!TextUtils.isEmpty(kid) && !kid.equals("0") && TextUtils.isEmpty(jpush)) {
                args.putString("pageUrl", ApiUrls.keywordDefaultUrl(kid));
            }
            // The nav name applies here only when there is no itemId, while kid can still override
            // itemId. Example: iconUrl set, kid "5", no nav list gives keywordDefaultUrl("5").
            if (navNameList != null && navNameList.size() > 0 && TextUtils.isEmpty(itemId) && TextUtils.isEmpty(jpush)) {
                args.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(0)));
            }
            // With jpush set and no itemId, no rule above fires and the fragment gets an empty
            // bundle.
            defaultFragment.setArguments(args);
            fragmentTransaction.add(R.id.framLayout, defaultFragment);
        } else {
            fragmentTransaction.show(defaultFragment);
        }
        fragmentTransaction.commit();
    }


    @Override
    public void onClick(android.view.View view) {
        // Every view using this listener is one of the four tabs. Any other id would reach the
        // default case and just commit a transaction that hides every fragment.
        switchFragment(view.getId());
    }


    /***
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Text is reset only for tabs that have a fragment. A tab never opened is still black from
        // initViews, and tab 3 is reset when either price fragment exists.
        if (defaultFragment != null) {
            radioButton1.setTextColor(Color.BLACK);
            transaction.hide(defaultFragment);
        }
        if (volumeFragment != null) {
            radioButton2.setTextColor(Color.BLACK);
            transaction.hide(volumeFragment);
        }
        if (priceAscFragment != null) {
            radioButton3.setTextColor(Color.BLACK);
            transaction.hide(priceAscFragment);
        }
        if (priceDescFragment != null) {
            radioButton3.setTextColor(Color.BLACK);
            transaction.hide(priceDescFragment);
        }
        if (newsFragment != null) {
            radioButton4.setTextColor(Color.BLACK);
            transaction.hide(newsFragment);
        }
    }

    private void switchFragment(int id) {
        fragmentTransaction = fragmentManager.beginTransaction();
        args = new Bundle();
        // Hiding also turns the tab text black, so each case below colors its own tab red
        // afterwards.
        hideFragments(fragmentTransaction);
        switch (id) {
            case R.id.brand_rb1:
                radioButton1.setTextColor(Color.RED);
                if (defaultFragment == null) {
                    defaultFragment = new DefaultFragment();
                    if (!TextUtils.isEmpty(jpush)) {
                        args.putString("jpush", "jpush");
                    }
                    if (!TextUtils.isEmpty(cateId)) {
                        args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + cateId + "&sort=default" + "&order=desc");
                    }
                    if (!TextUtils.isEmpty(iconUrl)) {
                        args.putString("pageUrl", ApiUrls.cateIdDefaultUrl(iconUrl));
                    }
                    if (!TextUtils.isEmpty(itemId)) {
                        args.putString("pageUrl", ApiUrls.itemIdDefaultUrl(itemId));
                    }
                    if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                        args.putString("pageUrl", ApiUrls.keywordDefaultUrl(kid));
                    }
                    if (navNameList != null && navNameList.size() > 0 && TextUtils.isEmpty(itemId)) {
                        args.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(0)));
                    }
                    defaultFragment.setArguments(args);
                    fragmentTransaction.add(R.id.framLayout, defaultFragment);
                } else {
                    fragmentTransaction.show(defaultFragment);
                }
                break;
            case R.id.brand_rb2:
                radioButton2.setTextColor(Color.RED);
                if (volumeFragment == null) {
                    volumeFragment = new VolumeFragment();
                    // The last write wins, so the order of precedence is: second nav name, then
                    // kid (unless "0"), then itemId, then iconUrl, then the cate_id URL. Example:
                    // kid "7" with itemId "99" gives keywordVolumeUrl("7").
                    if (!TextUtils.isEmpty(cateId)) {
                        args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + cateId + "&sort=default" + "&order=desc");
                    }
                    if (!TextUtils.isEmpty(iconUrl)) {
                        args.putString("pageUrl", ApiUrls.cateIdVolumeUrl(iconUrl));
                    }
                    if (!TextUtils.isEmpty(itemId)) {
                        args.putString("pageUrl", ApiUrls.itemIdVolumeUrl(itemId));
                    }
                    if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                        args.putString("pageUrl", ApiUrls.keywordVolumeUrl(kid));
                    }
                    // For tabs 2 to 4, a nav list that holds a name at that tab's position makes
                    // that name replace every other source. keywordDefaultUrl is used in each case.
                    if (navNameList != null && navNameList.size() > 1) {
                        args.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(1)));
                    }
                    volumeFragment.setArguments(args);
                    fragmentTransaction.add(R.id.framLayout, volumeFragment);
                } else {
                    fragmentTransaction.show(volumeFragment);
                }
                break;
            case R.id.brand_rb3:
                radioButton3.setTextColor(Color.RED);

                // With any nav names, the third tab is a single descending-price tab with no arrow
                // change; without them, each click alternates between the two price fragments.
                if (navNameList != null && navNameList.size() > 0) {
                    if (priceDescFragment == null) {
                        priceDescFragment = new PriceDescFragment();
                        if (!TextUtils.isEmpty(cateId)) {
                            args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + cateId + "&sort=default" + "&order=desc");
                        }
                        if (!TextUtils.isEmpty(iconUrl)) {
                            args.putString("pageUrl", ApiUrls.cateIdPriceDescUrl(iconUrl));
                        }
                        if (!TextUtils.isEmpty(itemId)) {
                            args.putString("pageUrl", ApiUrls.itemIdPriceDescUrl(itemId));
                        }
                        if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                            args.putString("pageUrl", ApiUrls.keywordPriceDescUrl(kid));
                        }
                        // A size above 2 means a third name exists. With one or two names, the URL
                        // from kid, itemId, iconUrl or cateId stays.
                        if (navNameList != null && navNameList.size() > 2) {
                            args.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(2)));
                        }
                        priceDescFragment.setArguments(args);
                        fragmentTransaction.add(R.id.framLayout, priceDescFragment);
                    } else {
                        fragmentTransaction.show(priceDescFragment);
                    }
                } else {
                    // The down arrow is set before the descending fragment is shown or created.
                    // The flag then flips, so the next third-tab click goes to ascending.
                    if (!priceDescShown) {
                        radioButton3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.im_service_keyboard_down), null);
                        if (priceDescFragment == null) {
                            priceDescFragment = new PriceDescFragment();
                            if (!TextUtils.isEmpty(cateId)) {
                                args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + cateId + "&sort=default" + "&order=desc");
                            }
                            if (!TextUtils.isEmpty(iconUrl)) {
                                args.putString("pageUrl", ApiUrls.cateIdPriceDescUrl(iconUrl));
                            }
                            if (!TextUtils.isEmpty(itemId)) {
                                args.putString("pageUrl", ApiUrls.itemIdPriceDescUrl(itemId));
                            }
                            if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                                args.putString("pageUrl", ApiUrls.keywordPriceDescUrl(kid));
                            }
                            if (navNameList != null && navNameList.size() > 0) {
                                args.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(2)));
                            }
                            priceDescFragment.setArguments(args);
                            fragmentTransaction.add(R.id.framLayout, priceDescFragment);
                        } else {
                            fragmentTransaction.show(priceDescFragment);
                        }
                        priceDescShown = true;
                    } else {
                        if (priceAscFragment == null) {
                            priceAscFragment = new PriceAscFragment();
                            if (!TextUtils.isEmpty(cateId)) {
                                args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + cateId + "&sort=default" + "&order=desc");
                            }
                            if (!TextUtils.isEmpty(iconUrl)) {
                                args.putString("pageUrl", ApiUrls.cateIdPriceAscUrl(iconUrl));
                            }
                            if (!TextUtils.isEmpty(itemId)) {
                                args.putString("pageUrl", ApiUrls.itemIdPriceAscUrl(itemId));
                            }
                            if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                                args.putString("pageUrl", ApiUrls.keywordPriceAscUrl(kid));
                            }
                            if (navNameList != null && navNameList.size() > 0) {
                                args.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(2)));
                            }
                            priceAscFragment.setArguments(args);
                            fragmentTransaction.add(R.id.framLayout, priceAscFragment);
                        } else {
                            fragmentTransaction.show(priceAscFragment);
                        }
                        // The up arrow marks the ascending order now on screen, and resetting the
                        // flag sends the next click back to descending.
                        radioButton3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.im_service_keyboard_up), null);
                        priceDescShown = false;
                    }
                }
                break;
            case R.id.brand_rb4:
                radioButton4.setTextColor(Color.RED);
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    if (!TextUtils.isEmpty(cateId)) {
                        args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + cateId + "&sort=default" + "&order=desc");
                    }
                    if (!TextUtils.isEmpty(iconUrl)) {
                        args.putString("pageUrl", ApiUrls.cateIdNewsUrl(iconUrl));
                    }
                    if (!TextUtils.isEmpty(itemId)) {
                        args.putString("pageUrl", ApiUrls.itemIdNewsUrl(itemId));
                    }
                    if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                        args.putString("pageUrl", ApiUrls.keywordNewsUrl(kid));
                    }
                    // A size above 3 means a fourth name exists and replaces every other source
                    // for the news tab.
                    if (navNameList != null && navNameList.size() > 3) {
                        args.putString("pageUrl", ApiUrls.keywordDefaultUrl(navNameList.get(3)));
                    }
                    newsFragment.setArguments(args);
                    fragmentTransaction.add(R.id.framLayout, newsFragment);
                } else {
                    fragmentTransaction.show(newsFragment);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back press closes the screen with the same slide-to-the-right exit as the title bar's
        // back button, then lets the superclass handle the press.
        ActivityCompat.finishAfterTransition(BrandSessionFragmentActivity.this);
        overridePendingTransition(0, R.anim.out_to_right);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }


}
