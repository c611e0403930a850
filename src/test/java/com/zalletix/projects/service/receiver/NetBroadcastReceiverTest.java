/*
 * Checks how PersonalCenterWebViewActivity reacts to connectivity broadcasts. With no active
 * network a dialog with the expected message shows. When wifi returns the dialog closes and no
 * receiver for CONNECTIVITY_ACTION is left registered. The second test calls
 * AppUtils.showWifiDialog and dismissWifiDialog directly across two activity instances, so that a
 * dialog shown later is built on the later page rather than the destroyed one.
 */
package com.zalletix.projects.service.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zalletix.projects.ui.PersonalCenterWebViewActivity;
import com.zalletix.projects.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetBroadcastReceiverTest {

    @Test
    public void losingTheNetworkOnTheShoppingPageShowsTheWifiDialog() {
        // The coupon URL and title extras let the page finish setup as it would when opened from a
        // goods link.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterWebViewActivity.class)
                .putExtra("couponUrl", "http://item.example/1001").putExtra("title", "goods");
        PersonalCenterWebViewActivity activity = Robolectric.buildActivity(PersonalCenterWebViewActivity.class, page).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // The broadcast goes through the activity, and idling runs the receiver's onReceive on the
        // main looper.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The exact message text pins the offline branch of the receiver.
        assertEquals("当前无网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Back on wifi the dialog closes and the page stops listening.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // This broadcast reports a connected network of type TYPE_WIFI.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // An empty receiver list for the action shows the page unregistered itself once it was
        // back online.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void aLaterShoppingPageGetsAWifiDialogOfItsOwn() {
        // On a device the receiver hears the change with the page that registered it.
        ActivityController<PersonalCenterWebViewActivity> first = Robolectric.buildActivity(PersonalCenterWebViewActivity.class, page()).setup();
        // The dialog is shown and dismissed on the first page, so anything AppUtils keeps from
        // that call refers to the first page.
        AppUtils.showWifiDialog(first.get(), true, null);
        AppUtils.dismissWifiDialog();
        // Destroying the first page leaves its context finished before the second page asks for a
        // dialog.
        first.pause().stop().destroy();

        PersonalCenterWebViewActivity second = Robolectric.buildActivity(PersonalCenterWebViewActivity.class, page()).setup().get();
        AppUtils.showWifiDialog(second, true, null);
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps an activity, so its base context must be the second page.
        assertSame(second, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }

    /**
     * Builds the same launch intent the first test uses, for both pages in the second test.
     */
    private static Intent page() {
        return new Intent(RuntimeEnvironment.getApplication(), PersonalCenterWebViewActivity.class)
                .putExtra("couponUrl", "http://item.example/1001").putExtra("title", "goods");
    }
}
