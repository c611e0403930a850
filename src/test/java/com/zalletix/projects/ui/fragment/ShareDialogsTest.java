/*
 * Shows two dialog fragments on bare host activities and checks what they do. The share test sets
 * HomeViewPagerFragment2's static rotateModel with an appShare link, stores "2" under at_present
 * and shows ShareDialogFragment through the framework FragmentManager. It then taps the first app
 * twice, pausing and resuming the host after each tap. The service-number test shows
 * WX_DialogFragment through the support FragmentManager and checks its message, the clipboard and
 * the toast.
 */
package com.zalletix.projects.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.util.SharePreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The share dialog's share count and the service-number dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {

    @Test
    public void aShareCountsOnReturnUpToThree() {
        HomeViewPagerFragment2.rotateModel = new RotateModel();
        HomeViewPagerFragment2.rotateModel.appShare = "http://share.example/app";
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        SharePreferencesUtil.putString(host.get(), "at_present", "2");
        ShareDialogFragment share = new ShareDialogFragment();
        share.show(host.get().getFragmentManager(), "share");
        // Commits the show() transaction now, so getDialog() is not null on the next line.
        host.get().getFragmentManager().executePendingTransactions();
        GridView apps = (GridView) share.getDialog().findViewById(R.id.gv_share);
        assertEquals(3, apps.getAdapter().getCount());

        for (int i = 0; i < 2; i++) {
            // Tapping the first app ends in the expected toast, yet the count below still moves.
            apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
            assertEquals("没有检测到应用,请先下载!", ShadowToast.getTextOfLatestToast());
            // Pausing and resuming is the return the test name refers to. On the first pass
            // at_present goes from "2" to "3". On the second pass it stays "3", so the count stops
            // at three.
            host.pause().resume();
            assertEquals("3", SharePreferencesUtil.getString(host.get(), "at_present", ""));
        }
    }

    @Test
    public void serviceNumberDialogCopiesTheNumber() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WX_DialogFragment dialog = new WX_DialogFragment();
        // WX_DialogFragment is a support fragment, so it needs the FragmentActivity's support
        // manager, unlike the share dialog above.
        dialog.show(host.getSupportFragmentManager(), "wx");
        host.getSupportFragmentManager().executePendingTransactions();
        TextView message = (TextView) dialog.getDialog().findViewById(R.id.tv_message);
        assertEquals("关注微信服务号\"TaoKeService\"，领取购物红包", message.getText().toString());

        // The copy button must place exactly the service number on the clipboard and show the
        // success toast.
        dialog.getDialog().findViewById(R.id.copy_wx_number).performClick();
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TaoKeService", clip.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
