package com.zalletix.projects.util;

import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @Test
    public void fetchesTheFileIntoTheDownloadFolderAndOffersItToInstall() throws Exception {
        String url = ApiServer.startShared() + "?m=ios_cate&a=first";
        Application app = RuntimeEnvironment.getApplication();
        ApkDownloader.getInstance(app, url).showNotification().startDownload();

        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("updateApkFile", apk.getParentFile().getName());
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = readAll(in);
        }
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
