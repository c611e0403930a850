package com.zalletix.projects.service.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zalletix.projects.ui.PersonalCenterWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NetBroadcastReceiverTest {

    @Test
    public void losingTheNetworkOnTheShoppingPageShowsTheWifiDialog() {
        // Since Android 7 a manifest receiver gets no connectivity changes: only the page's own counts.
        shadowOf(RuntimeEnvironment.getApplication()).clearRegisteredReceivers();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterWebViewActivity.class)
                .putExtra("couponUrl", "http://item.example/1001").putExtra("title", "goods");
        PersonalCenterWebViewActivity activity = Robolectric.buildActivity(PersonalCenterWebViewActivity.class, page).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("当前无网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
