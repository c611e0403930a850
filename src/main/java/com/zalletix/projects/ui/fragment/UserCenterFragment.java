/*
 * Builds the app's user-center page: initViews marks the page loaded at once, sizes the title bar,
 * reads the title from the "NAVIGATION4" preference, shows a fixed avatar image and fills a
 * five-row menu list. Taps on menu rows are routed by list position. Taps on the two buttons, the
 * login text, the avatar and the header all go through one shared click listener. Nothing is
 * fetched here, so loadData and the visibility hooks stay empty. The last menu row compares
 * version strings saved in preferences with those in HomeViewPagerFragment2's static rotateModel
 * before starting an update check.
 */
package com.zalletix.projects.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.CircleImageView;
import com.zalletix.projects.custom.MyCustomListView;
import com.zalletix.projects.ui.LoginActivity;
import com.zalletix.projects.ui.MyCollectActivity;
import com.zalletix.projects.ui.MyFootPrintActivity;
import com.zalletix.projects.ui.SettingActivity;
import com.zalletix.projects.ui.adapter.CenterListAdapter;
import com.zalletix.projects.ui.sign.SignActivity;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.CacheCleaner;
import com.zalletix.projects.util.GlideImageLoader;
import com.zalletix.projects.util.PermissionUtils2;
import com.zalletix.projects.util.SharePreferencesUtil;
import com.zalletix.projects.util.ToastUtil;
import com.zalletix.projects.util.UpdateChecker;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCenterFragment extends BaseFragment {

    @BindView(R.id.GRZX_titleBar)
    RelativeLayout GRZX_titleBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.user_ImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.user_centre)
    RelativeLayout user_centre;
    @BindView(R.id.gerenzhongxin_listView)
    MyCustomListView gerenzhongxin_listView;
    @BindView(R.id.rb_my_order)
    RadioButton rb_my_order;
    @BindView(R.id.after_sale)
    RadioButton after_sale;

    private Intent shareIntent;

    private int[] menuIcons = new int[]{R.mipmap.personal_will_pay_btn, R.mipmap.personal_will_send_btn,
            R.mipmap.personal_will_receive_btn, R.mipmap.personal_will_evaluate_btn, R.mipmap.personal_tbcarts_btn};
    private ShareDialogFragment shareDialog;

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_my, null);
    }

    @Override
    public void initViews() {
        // Sets the loading state to success up front, because this page has no remote load whose
        // result would set it.
        setLoadResult(LoadingPage.LoadResult.success);
        initTitleLayout();
        // A missing preference gives an empty title, not null.
        String naviTitle = SharePreferencesUtil.getString(getActivity(), "NAVIGATION4", "");
        tv_title.setText(naviTitle);
        // The avatar only ever shows the fixed drawable original_image here; nothing in this class
        // swaps in another image.
        GlideImageLoader.loadResourceWithTransform(getActivity(), R.drawable.original_image, circleImageView, 0);
        // The score text stays hidden whatever the login state is.
        tv_score.setVisibility(View.GONE);
        initListView();
        // clickListener is already set when this runs, because field initializers run when the
        // fragment is constructed, before initViews is called.
        rb_my_order.setOnClickListener(clickListener);
        after_sale.setOnClickListener(clickListener);
        tv_login.setOnClickListener(clickListener);
        circleImageView.setOnClickListener(clickListener);
        user_centre.setOnClickListener(clickListener);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onFirstHidden() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The results of the settings (1000) and login (1001) requests started by clickListener
        // are only logged; nothing on the page is updated from them.
        Log.e("onActivityResult", "resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initListView() {
        // Each row is a map with key "image" (a drawable id) and key "name" (the label), which is
        // the form CenterListAdapter is given.
        ArrayList<HashMap<String, Object>> dataSource = new ArrayList<>();
        int[] iconSrc = new int[]{R.mipmap.personal_favorites_btn, R.mipmap.personal_trace_bth, R.mipmap.personal_share_btn,
                R.mipmap.personal_clear_btn, R.mipmap.personal_updating_btn};
        // Icons and labels pair up by index, and the loop runs to iconName.length, so iconSrc
        // needs at least as many entries. This order also fixes the positions in the switch below:
        // 0 favorites, 1 footprint, 2 share, 3 clear cache, 4 version check. Reordering one side
        // requires reordering the other.
        String[] iconName = {getActivity().getResources().getString(R.string.my_favorite), getActivity().getString(R.string.my_footprint),
                getActivity().getString(R.string.share) + AppUtils.getAppLabel(getActivity()), getActivity().getString(R.string.clear_cache)
                , getActivity().getString(R.string.version_updates)};
        for (int i = 0; i < iconName.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("image", iconSrc[i]);
            map.put("name", iconName[i]);
            dataSource.add(map);

        }
        // Labels, including the app label in the share row, are computed only once, when this
        // method builds the list.
        CenterListAdapter adapter = new CenterListAdapter(getActivity(), dataSource);
        gerenzhongxin_listView.setAdapter(adapter);
        gerenzhongxin_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of iconName; any other position is ignored.
                switch (position) {
                    case 0:
                        Intent intentCollect = new Intent(getActivity(), MyCollectActivity.class);
                        getActivity().startActivity(intentCollect);
                        break;
                    case 1:
                        Intent intentFootPrint = new Intent(getActivity(), MyFootPrintActivity.class);
                        getActivity().startActivity(intentFootPrint);
                        break;
                    case 2:
                        //授予权限
                        if (PermissionUtils2.PermissionHelper.isGranted(getActivity(), PermissionUtils2.PermissionEnum.READ_EXTERNAL_STORAGE)) {
                            shareDialog = new ShareDialogFragment();
                            shareDialog.show(getActivity().getFragmentManager(), "shareDialogFragment");
                        } else {
                            PermissionUtils2.requestWithMessage(getActivity(), "需要调用系统权限,读写内存的权限,否则APP分享功能可能无法使用", new PermissionUtils2.GrantedCallback() {
                                @Override
                                public void onGranted() {
                                    new ShareDialogFragment().show(getActivity().getFragmentManager(), "shareDialogFragment");
                                }
                            });
                        }
                        break;
                    case 3:
                        // The success toast is shown as soon as this call returns; no result from
                        // it is checked.
                        CacheCleaner.clearCacheAndWebView(getActivity());
                        ToastUtil.show(getActivity().getString(R.string.clear_the_cache_success));
                        break;
                    case 4:
                        // Without the home config (e.g. offline since the start) there is nothing
                        // to check against.
                        if (HomeViewPagerFragment2.rotateModel == null) break;
                        // myVersion is the local version string. An empty value gives 0 at the
                        // next step and also blocks the first prompt below.
                        String myVersion = SharePreferencesUtil.getString(getActivity(), "my_versions", "");
                        String userVersion=SharePreferencesUtil.getString(getActivity(), "version_user","");
                        // The preference is read a second time to get the number. Integer.valueOf
                        // throws NumberFormatException if the stripped string is not a plain
                        // integer or does not fit in an int.
                        int myVersionNum = TextUtils.isEmpty(myVersion) ? 0 : Integer.valueOf(UpdateChecker.stripDots(SharePreferencesUtil.getString(getActivity(), "my_versions", "")));
                        int remoteVersionNum = 0;
                        // remoteVersionNum stays 0 when the model has no iosVersion, so the
                        // comparison below cannot pass.
                        if (!TextUtils.isEmpty(HomeViewPagerFragment2.rotateModel.iosVersion)) {
                            // Saves the model's userVersion for later clicks. This click still
                            // uses the userVersion value read above.
                            SharePreferencesUtil.putString(getActivity(), "version_user", HomeViewPagerFragment2.rotateModel.versionUser);
                            // This is reached only when iosVersion is non-empty, so the parse
                            // never sees an empty string, but the stripped text still has to be
                            // numeric.
                            remoteVersionNum = Integer.valueOf(UpdateChecker.stripDots(HomeViewPagerFragment2.rotateModel.iosVersion));
                        }
                        // Prompts only if both versions are present, the dot-stripped remote
                        // number is higher, and appUse is "1".
                        if (!TextUtils.isEmpty(HomeViewPagerFragment2.rotateModel.iosVersion) && !TextUtils.isEmpty(myVersion)
                                && (remoteVersionNum > myVersionNum) && HomeViewPagerFragment2.rotateModel.appUse.equals("1")) {
                            // Both version strings are passed as they are, not stripped, together
                            // with the download URL and update text from the same model.
                            new UpdateChecker(getActivity(), HomeViewPagerFragment2.rotateModel.iosVersion, HomeViewPagerFragment2.rotateModel.iosDownloadUrl, HomeViewPagerFragment2.rotateModel.updateInfo).checkSavedVersion(true);
                        }
                        // This runs separately from the first check whenever a saved version_user
                        // value exists, so one click can start both checkers. It calls checkUpdate
                        // rather than checkSavedVersion.
                        if(!TextUtils.isEmpty(userVersion)) new UpdateChecker(getActivity(), userVersion, HomeViewPagerFragment2.rotateModel.iosDownloadUrl, HomeViewPagerFragment2.rotateModel.updateInfo).checkUpdate(true);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every permission result goes to PermissionUtils2 before the superclass sees it.
        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.tencent.mm");
        intent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getActivity().getString(R.string.download) + AppUtils.getAppLabel(getActivity()) +
                getActivity().getString(R.string.content_app_sharing)
                + "\n" + HomeViewPagerFragment.rotateModel.appShare);
        startActivity(intent);
    }


    /**
     * Both buttons open fixed H5 URLs, titled with their string resources; the login text, the
     * avatar and the header open login, settings and the daily sign-in.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rb_my_order:
                    AppUtils.openShoppingLink(getActivity(), getActivity().getString(R.string.my_order),null,"http://h5.m.taobao.com/awp/mtb/olist.htm");

                    break;
                case R.id.after_sale:
                    AppUtils.openShoppingLink(getActivity(),getActivity().getString(R.string.after_sale),null,"https://h5.m.taobao.com/awp/base/cart.htm");
                    break;
                case R.id.tv_login:
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1001);
                    break;
                case R.id.user_ImageView:
                    startActivityForResult(new Intent(getActivity(), SettingActivity.class), 1000);
                    break;
                case R.id.user_centre:
                    // Sign-in is started with plain startActivity, so no result comes back from
                    // it.
                    startActivity(new Intent(getActivity(), SignActivity.class));
                    break;
            }
        }
    };

    private int selectedIndex = 0;

    private void initTitleLayout() {
        // Sets the title bar to 55 dp, converted to pixels by AppUtils.dpToPx, in place of
        // whatever height the layout file gives.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(getActivity(), 55.0F));
        GRZX_titleBar.setLayoutParams(params);
        // New params replace the title's layout-file params, so any margins or rules set there are
        // dropped and only the rules added below apply.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // An anchor id of 0 leaves ALIGN_BOTTOM without an anchor, so the title is placed by the
        // two centering rules alone.
        titleParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_title.setLayoutParams(titleParams);
    }

}
