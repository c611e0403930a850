/*
 * Drives the in-app update flow under Robolectric, from the version check to the installer. An
 * older stored version than the one MainActivity gets from the ApiServer makes an update dialog
 * appear, and accepting it starts UpdateService. The test builds that service from the recorded
 * intent and checks that it queues exactly one DownloadManager request. It then fakes a finished
 * download and checks the saved path, the install intent and that the service stopped. The second
 * test calls UpdateChecker directly with no stored version. After each click the main looper is
 * idled so that posted work runs before the asserts.
 */
package com.zalletix.projects.service;

import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.forgetFileProviderFolders;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import apistub.ApiServer;

import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.util.SharePreferencesUtil;
import com.zalletix.projects.util.UpdateChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/** The stand-in's home config names version 1.0.0 and its download URL; 0.9 is the stored version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UpdateDownloadTest {

    /**
     * Runs before every test, since the first test builds a content URI for the downloaded file
     * through a FileProvider.
     */
    @Before
    public void forgetTheProviderFolders() throws Exception {
        forgetFileProviderFolders();
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhoseDownloadEndsInTheInstaller() throws Exception {
        ApiServer.startShared();
        Application app = RuntimeEnvironment.getApplication();
        // Logged out, with 0.9 stored, so the announced 1.0.0 counts as newer and the dialog
        // appears.
        SharePreferencesUtil.putBoolean(app, "IsLogin", false);
        SharePreferencesUtil.putString(app, "my_versions", "0.9");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls because the version check waits on the API server's answer, which arrives
        // asynchronously.
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click handler, which is what starts the service.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedService pops the recorded intent, and the service is built from that same
        // intent so it sees the extras the dialog set.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // create followed by startCommand(0, 1) plays the system's first start of the service,
        // with flags 0 and start id 1.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The shadow's request ids need not start at 0, so ids are scanned upward to the first one
        // holding a request; with one request counted, that is the service's.
        long id = 0;
        while (downloads.getRequest(id) == null) id++;
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals("http://download.example/app.apk", shadowOf(request).getUri().toString());

        // The download manager has saved the file, in the app's own folder, and reports it complete.
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The destination must be in the app-specific external folder for this package.
        assertTrue(apk.getPath().contains("/Android/data/" + app.getPackageName() + "/"));
        // The parent folder may already exist, and mkdirs returns false in that case, so
        // isDirectory is tried first; the file itself is then created so the completion path finds
        // a real file.
        assertTrue(apk.getParentFile().isDirectory() || apk.getParentFile().mkdirs());
        assertTrue(apk.createNewFile());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the id found above, and idling then lets the completion receiver
        // run on the main looper.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        // The completion path stores the absolute apk path under "fileUri".
        assertEquals(apk.getPath(), SharePreferencesUtil.getString(app, "fileUri", ""));
        Intent install = lastStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install data must use the content scheme rather than a file path.
        assertEquals("content", install.getData().getScheme());
        // The service stops itself once it has started the installer.
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy(); // unregisters the receiver once
    }

    @Test
    public void withNoSavedVersionTheDownloadStartsAndSavesTheNewVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // Storing null removes the saved version, which is the case under test.
        SharePreferencesUtil.putString(app, "my_versions", null);
        // A bare Activity is enough to host the dialog, so neither MainActivity nor the API server
        // is involved here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing version 1.0.0 and true to checkUpdate shows the dialog right away, with no
        // waiting.
        new UpdateChecker(activity, "1.0.0", "http://download.example/app.apk", "news").checkUpdate(true);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Accepting the update writes the announced version as the stored one.
        assertEquals("1.0.0", SharePreferencesUtil.getString(app, "my_versions", ""));
    }
}
