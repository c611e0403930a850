/*
 * Shows a dialog holding a three-entry share grid and a copy button, all built around one share
 * text made from string resources, the app label and an optional link. onCreateView inflates
 * rootView, and onActivityCreated then wires the views, so rootView exists before initViews reads
 * it. A grid tap sets shareClicked; the next onResume turns that flag into an increment of a share
 * count stored as a string under "at_present", which stops rising at 3.
 */
package com.zalletix.projects.ui.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 简介:分享对话框
 */
public class ShareDialogFragment extends DialogFragment {
    private GridView gridView;
    private TextView copyText;
    private boolean shareClicked = false;
    private View rootView;
    /**
     * Mirrors the stored count after each onResume and stays 0 until a value is stored.
     */
    private int shareCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the view is returned, while the dialog window can still accept the
        // feature, so the dialog has no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so layout_* attributes on the layout's root element are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_share_dialog, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        gridView = (GridView) rootView.findViewById(R.id.gv_share);
        copyText = (TextView) rootView.findViewById(R.id.tv_copy_content);

        // The image and name arrays are parallel; entry i of each forms grid cell i, and the click
        // switch relies on this order.
        int[] image = new int[]{R.drawable.qq, R.drawable.weixin, R.drawable.sina};
        String[] name = new String[]{"QQ", "微信", "新浪微博"};
        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            HashMap<String, Object> imageMap = new HashMap<>();
            imageMap.put("share_image", image[i]);
            imageMap.put("share_name", name[i]);
            data.add(imageMap);
        }
        // SimpleAdapter binds the keys to the view ids pairwise: share_image to image_share and
        // share_name to tv_share.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), data, R.layout.item_gridview_share, new String[]{"share_image", "share_name"},
                new int[]{R.id.image_share, R.id.tv_share});
        gridView.setAdapter(adapter);
        // The share link comes from the home config; without it (e.g. offline since the start)
        // the text has no link.
        String info = HomeViewPagerFragment2.rotateModel == null ? "" : HomeViewPagerFragment2.rotateModel.appShare;
        // Built once when the views are created and declared final so both click listeners can
        // capture it.
        final String shareContent = getActivity().getString(R.string.download) + AppUtils.getAppLabel(getActivity())
                + getActivity().getString(R.string.content_app_sharing) + "\n" + info;

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the install check, so a tap counts toward the next onResume even when
                // no share starts.
                shareClicked = true;
                // Cases 0 to 2 match the order of the name array; each case shares only when its
                // install check passes and otherwise does nothing.
                switch (position) {
                    case 0:
                        if (AppUtils.checkAppInstalled(getActivity(), "QQ")) {
                            AppUtils.shareTextToApp(getActivity(), "com.tencent.mobileqq",
                                    "com.tencent.mobileqq.activity.JumpActivity", shareContent);
                        }
                        break;
                    case 1:
                        if (AppUtils.checkAppInstalled(getActivity(), "微信")) {
                            AppUtils.launchAppMainActivity(getActivity(), "com.tencent.mm",
                                    "com.tencent.mm.ui.LauncherUI", shareContent);
                        }
                        break;
                    case 2:
                        if (AppUtils.checkAppInstalled(getActivity(), "微博")) {
                            AppUtils.shareTextToApp(getActivity(), "com.sina.weibo", null, shareContent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same text the grid shares, labelled with the share_content string.
                AppUtils.copyToClipboard(getActivity(), shareContent, getResources().getString(R.string.share_content));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty stored string means no count yet, and the field value is kept. A non-numeric
        // string would make Integer.valueOf throw NumberFormatException.
        String storedCount = SharePreferencesUtil.getString(getActivity(), "at_present", "");
        if (!TextUtils.isEmpty(storedCount)) {
            shareCount = Integer.valueOf(storedCount);
        }
        // Example: a stored "2" plus a tap gives 3, which is saved. At 3 nothing is saved and
        // shareClicked stays true.
        if (shareClicked && shareCount < 3) {
            shareCount++;
            SharePreferencesUtil.putString(getActivity(), "at_present", String.valueOf(shareCount));
            LogUtils.error("onResume", "onResume: 当前用户分享了: " + shareCount + "次");
            shareClicked = false;
        }
    }
}
