/*
 * Tests SettingActivity in two ways. First, its cache row reports a size, clears the cache dir
 * behind a short dialog and opens the about page. Second, its version row compares the stored
 * "my_versions" with the version from the server's home config, and shows an update prompt only
 * when the server's version is newer. The second test reaches the settings screen the way a user
 * does: MainActivity, then the user centre, then the user image.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment2;
import com.zalletix.projects.util.SharePreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsTheCacheSizeClearsItAndOpensAboutWithTheVersion() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = (TextView) settings.findViewById(R.id.cacheSize);
        // The label for a cache that holds nothing of ours; after clearing, it must read the same
        // again.
        String empty = size.getText().toString();
        assertFalse(empty.isEmpty());
        // 4096 bytes in the cache dir give the clear step something real to delete.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "page.html"))) {
            out.write(new byte[4096]);
        }

        settings.findViewById(R.id.clearCache).performClick();
        // The click shows a dialog, and this keeps a reference so it can be checked once it
        // closes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 1600 ms of looper time is enough for the dialog to close and the cleared size to be
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(dialog.isShowing());
        assertEquals(empty, size.getText().toString());
        // The directory itself is emptied; matching the label alone would not prove that.
        assertEquals(0, settings.getCacheDir().list().length);

        settings.findViewById(R.id.About_Us).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The about page is built from the captured intent, so it gets exactly what the settings
        // screen sent.
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("TaoKe v 1.0", ((TextView) page.findViewById(R.id.AppVersionName)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.AppIcon)).getDrawable());
    }

    @Test
    public void versionRowOffersTheUpdateWhenTheConfigIsNewerThanTheStoredVersion() throws Exception {
        ApiServer.startShared();
        // The static value is cleared so the wait below can only pass once this run's config has
        // arrived.
        HomeViewPagerFragment2.rotateModel = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home config", () -> HomeViewPagerFragment2.rotateModel != null);
        // The server's version is 1.0.0.
        SharePreferencesUtil.putString(main, "my_versions", "1.0.0");
        main.findViewById(R.id.rb_user_center).performClick();
        // Idling lets the user-centre page attach before its image is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_ImageView).performClick();
        // The settings screen is built from the intent the user image started.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, lastStarted()).setup().get();

        // The stored version equals the server's: a check not asked for by a click stays silent.
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.autolayout_version).performClick();
        // assertSame shows that no new dialog was even created, not just that none is showing.
        assertSame(before, ShadowDialog.getLatestDialog());

        // An older stored version makes the server's 1.0.0 newer, so the same click must now
        // prompt.
        SharePreferencesUtil.putString(settings, "my_versions", "0.9.0");
        settings.findViewById(R.id.autolayout_version).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("发现新版本，是否更新？", ((TextView) prompt.findViewById(R.id.tv_updateinfo)).getText().toString());
    }
}
