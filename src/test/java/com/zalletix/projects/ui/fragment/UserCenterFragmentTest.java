/*
 * Each test starts the shared ApiServer and builds MainActivity. It waits until the home config
 * has arrived, meaning the static rotateModel is set and my_versions is stored. It then clicks the
 * user-centre tab and picks the UserCenterFragment out of the support fragments, keeping its list
 * view. Tests tap rows through tapRow and read the outcome from Robolectric shadows: started
 * intents, permission requests, dialogs, the clipboard, toasts and logs. A test that clears
 * rotateModel restores it in a finally block.
 */
package com.zalletix.projects.ui.fragment;

import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.LoginActivity;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.MyCollectActivity;
import com.zalletix.projects.ui.MyFootPrintActivity;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;
import com.zalletix.projects.ui.SettingActivity;
import com.zalletix.projects.ui.sign.SignActivity;
import com.zalletix.projects.util.SharePreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The fifth tab, opened from the main screen once the home config is in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /**
     * Set afresh by openUserCentre before every test.
     */
    private MainActivity activity;
    private UserCenterFragment centre;
    private ListView rows;

    @Before
    public void openUserCentre() throws Exception {
        ApiServer.startShared();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both conditions are needed: the version tests depend on my_versions having been stored,
        // and the share text depends on rotateModel.
        waitFor("the home config", () -> HomeViewPagerFragment2.rotateModel != null
                && !SharePreferencesUtil.getString(activity, "my_versions", "").isEmpty());
        activity.findViewById(R.id.rb_user_center).performClick();
        // Runs the tab click's pending main-looper work, so the UserCenterFragment is attached
        // before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last UserCenterFragment found. If none is attached, centre stays null and the
        // next line throws.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) centre = (UserCenterFragment) f;
        }
        rows = centre.gerenzhongxin_listView;
    }

    private void tapRow(int position) {
        // Builds the row view from the adapter and passes the position as both position and id, as
        // a real tap on that row would.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        // Lets anything the click posted to the main looper run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStarted() {
        // getNextStartedActivity consumes each intent, so successive calls return successive
        // starts. If nothing was started it returns null and getComponent throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void listsFiveRowsUnderTheStoredTabLabel() {
        assertEquals("个人中心", centre.tv_title.getText().toString());
        ListAdapter adapter = rows.getAdapter();
        String[] names = new String[adapter.getCount()];
        for (int i = 0; i < names.length; i++) {
            // Each adapter item is a Map whose "name" entry is the row label.
            names[i] = ((java.util.Map<?, ?>) adapter.getItem(i)).get("name").toString();
        }
        assertEquals(Arrays.asList("我的收藏", "我的足迹", "分享TaoKe", "清除缓存", "版本更新"), Arrays.asList(names));
    }

    @Test
    public void rowsAndHeaderOpenTheirScreens() {
        tapRow(0);
        assertEquals(MyCollectActivity.class.getName(), nextStarted());
        tapRow(1);
        assertEquals(MyFootPrintActivity.class.getName(), nextStarted());
        centre.tv_login.performClick();
        // Login is started for a result, so it is read from the for-result queue rather than
        // through nextStarted.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Back from login hands its result to the user centre.
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        // The back button sets the login screen's result, which receiveResult then delivers to
        // MainActivity as the system would.
        loginScreen.findViewById(R.id.imagebtn_back).performClick();
        shadowOf(activity).receiveResult(login.intent, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
        // The user centre's handling shows up as the first log entry under the onActivityResult
        // tag.
        assertEquals("resultCode: 1001", ShadowLog.getLogsForTag("onActivityResult").get(0).msg);
        centre.circleImageView.performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted());
        centre.user_centre.performClick();
        assertEquals(SignActivity.class.getName(), nextStarted());
        centre.rb_my_order.performClick();
        // The intent is read directly, rather than through nextStarted, so its title extra can be
        // checked too.
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCenterWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("我的订单", order.getStringExtra("title"));
    }

    @Test
    public void clearCacheRowEmptiesTheCacheDir() throws Exception {
        // createNewFile returns true only for a new file, so the cache dir certainly holds
        // something before the tap.
        assertTrue(new File(activity.getCacheDir(), "goods.img").createNewFile());
        tapRow(3);
        // An empty listing shows the row removed everything, including the file just made.
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareRowAsksForStorageThenItsDialogCopiesTheShareText() {
        // With the config present, the copied text is the share line, a newline, then the config's
        // appShare link. Compare the last test, where a missing config leaves only the line.
        assertEquals("下载TaoKe，领券购物更省钱！\nhttp://share.example/app", shareAndCopy());
        assertEquals("分享内容已复制", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the share row, grants storage and copies the dialog's share text, which it returns. */
    private String shareAndCopy() {
        tapRow(2);
        // The share row first asks for storage; nothing is shown until that request is answered.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Answers every requested permission with PERMISSION_GRANTED and calls
        // onRequestPermissionsResult directly, as the system would after the user agrees.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Commits the dialog's show() on the framework manager, so findFragmentByTag can find it.
        activity.getFragmentManager().executePendingTransactions();

        ShareDialogFragment share = (ShareDialogFragment) activity.getFragmentManager().findFragmentByTag("shareDialogFragment");
        share.getDialog().findViewById(R.id.tv_copy_content).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getText().toString();
    }

    @Test
    public void versionRowPromptsWhenTheConfigIsNewerThanTheStoredVersion() {
        // "0.9.0" is stored as the current version; the config's version is newer, so tapping the
        // version row shows the update prompt with the config's update text.
        SharePreferencesUtil.putString(activity, "my_versions", "0.9.0");
        tapRow(4);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("修复已知问题", ((android.widget.TextView) prompt.findViewById(R.id.tv_updateinfo)).getText().toString());
    }

    @Test
    public void versionAndShareRowsNeedNoStoredVersionNorTheConfig() {
        // Clears both version keys, so the row has no stored version to compare.
        SharePreferencesUtil.putString(activity, "my_versions", "");
        SharePreferencesUtil.putString(activity, "version_user", "");
        // A baseline count; neither tap below may add to it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // First tap: config present but no stored version.
        tapRow(4);
        // As when the home config never came (offline since the start).
        RotateModel config = HomeViewPagerFragment2.rotateModel;
        HomeViewPagerFragment2.rotateModel = null;
        try {
            // Second tap: no config either. The count after both taps still equals the baseline,
            // so neither tap showed a dialog.
            tapRow(4);
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            assertEquals("下载TaoKe，领券购物更省钱！", shareAndCopy());
        } finally {
            // Puts the config back whatever happened, because rotateModel is static and the other
            // code reads it.
            HomeViewPagerFragment2.rotateModel = config;
        }
    }
}
