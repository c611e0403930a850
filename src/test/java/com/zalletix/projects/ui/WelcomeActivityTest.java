/*
 * Tests WelcomeActivity's countdown on looper time. When the countdown runs out, the screen asks
 * for storage permission if it does not yet have it. Once permission is granted it starts
 * MainActivity and finishes. A tap on the countdown skips the wait, and the cancelled countdown
 * must not open the main screen again.
 */
package com.zalletix.projects.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void countdownEndsInThePermissionRequestAndThenTheMainScreen() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // After 1500 ms of a countdown of a few seconds, the label reads 2 seconds and nothing has
        // started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("2 秒", ((TextView) splash.findViewById(R.id.tv_time)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 3000 ms more runs the countdown out, which leads to the permission request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Robolectric does not answer requests, so the test grants every requested permission and
        // calls the callback itself.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself after starting the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tapSkipsTheCountdownWhenStorageIsAlreadyGranted() {
        // With storage already granted, no request comes between the tap and the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        splash.findViewById(R.id.linearLayout_time).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The countdown was cancelled: running out does not open the main screen again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // 5000 ms is longer than the whole countdown, so a timer still running would have started
        // a second activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
