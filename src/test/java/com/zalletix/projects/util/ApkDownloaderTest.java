/*
 * Checks the APK download against local HTTP servers. A complete download must land in the app's
 * external files folder and start the package installer through the app's FileProvider. A download
 * cut off partway must start nothing and leave no notification. The outcome arrives after
 * startDownload returns, so both tests poll with ScreenDriver.waitFor: one for the installer
 * intent, the other for the download thread to end.
 */
package com.zalletix.projects.util;

import static com.zalletix.projects.ui.ScreenDriver.forgetFileProviderFolders;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import apistub.ApiServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @Before
    public void forgetTheProviderFolders() throws Exception {
        forgetFileProviderFolders();
    }

    @Test
    public void fetchesTheFileIntoTheDownloadFolderAndOffersItToInstall() throws Exception {
        // The shared stub server answers the action "first" with its category list, so that JSON
        // is served as the file. The answer depends only on the data file, so fetching it again
        // below gives the same bytes.
        String url = ApiServer.startShared() + "?m=ios_cate&a=first";
        Application app = RuntimeEnvironment.getApplication();
        ApkDownloader.getInstance(app, url).showNotification().startDownload();

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // on the next line.
        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file lies in the app's own folder, handed to the installer through the app's provider.
        File apk = new File(app.getExternalFilesDir(null), "updateApkFile/" + AppUtils.getAppLabel(app) + ".apk");
        // The authority is the package name plus ".fileprovider"; the intent's data must equal the
        // URI that FileProvider builds for the saved file.
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apk), install.getData());
        byte[] served;
        // Fetches the same URL again for the expected bytes and compares them with the saved file,
        // byte for byte.
        try (InputStream in = new URL(url).openStream()) {
            served = readAll(in);
        }
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aDownloadBrokenOffIsNeitherReportedFinishedNorInstalled() throws Exception {
        // Sends part of the file, then drops the connection.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send a chunked body of open length. Throwing after
            // the flush ends the exchange without the closing chunk, so the client gets 1000 bytes
            // and no proper end of the body.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[1000]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ApkDownloader.getInstance(app, ApiServer.baseUrl(server) + "app.apk").showNotification().startDownload();

        // The end is judged by no DownloadThread being alive; only then are the installer and the
        // notifications checked.
        waitFor("the download to end", () -> !downloading());
        server.stop(0);
        // No installer intent was started and no notification is left.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /**
     * Returns true while any live thread's class has the simple name DownloadThread, so the test
     * needs no access to that class itself.
     */
    private static boolean downloading() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("DownloadThread") && thread.isAlive()) return true;
        }
        return false;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
