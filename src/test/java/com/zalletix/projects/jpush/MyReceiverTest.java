/*
 * Sends JPush notification-opened broadcasts to the app and reads what MyReceiver parsed from the
 * static fields it leaves behind. The first test follows that push through the splash intent into
 * the main screen. It waits for the home page to open BrandSessionFragmentActivity and matches its
 * picTitle with HomeFragment's second grid item. Since the parsed key survives in static fields,
 * each test clears lastKey and extraKey at its end so that a later start in the same run does not
 * act on it.
 */
package com.zalletix.projects.jpush;

import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import apistub.ApiServer;

import cn.jpush.android.api.JPushInterface;

import com.zalletix.projects.ui.BrandSessionFragmentActivity;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.WelcomeActivity;
import com.zalletix.projects.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyReceiverTest {

    @Test
    public void anOpenedNotificationParsesItsExtrasAndTheStartedAppOpensThePushedPage() throws Exception {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"item_id\":\"7\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Idling the main looper delivers the broadcast, so the receiver has run before the fields
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(JPushInterface.EXTRA_EXTRA, MyReceiver.lastKey);
        // The key item_id is reported as item[_id], and the value 7 comes through as text.
        assertEquals("item[_id]", MyReceiver.extraKey);
        assertEquals("7", MyReceiver.extraValue);
        assertEquals("7", MyReceiver.extraList.get(0).get("item[_id]"));
        // The app is not in front: the splash opens, carrying the pushed goods.
        Intent open = lastStarted();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("{\"item_id\":\"7\"}", open.getStringExtra(JPushInterface.EXTRA_EXTRA));

        // The splash leads into the main screen, whose home page then opens the push's page.
        ApiServer.startShared();
        // No intent is passed, so the pushed page is opened from the state MyReceiver left behind.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] pushed = new Intent[1];
        waitFor("the pushed page", () -> {
            // Drains every intent started since the last poll and keeps the
            // BrandSessionFragmentActivity one, so intents from other screens are skipped.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (BrandSessionFragmentActivity.class.getName().equals(next.getComponent().getClassName())) pushed[0] = next;
            }
            return pushed[0] != null;
        });
        assertEquals(HomeFragment.gridItems.get(1).picTitle, pushed[0].getStringExtra("picTitle"));
        MyReceiver.lastKey = MyReceiver.extraKey = null; // no later start opens it again
    }

    @Test
    public void aShortExtraKeyIsParsed() {
        open("{\"id\":\"7\"}");
        // A key without an underscore is reported as id[].
        assertEquals("id[]", MyReceiver.extraKey);
        assertEquals("7", MyReceiver.extraValue);
        MyReceiver.lastKey = MyReceiver.extraKey = null;
    }

    @Test
    public void aNotificationWithoutExtrasKeepsNoKeyOfAnEarlierPush() {
        open("{\"item_id\":\"7\"}");
        // The second push has no extra JSON, and the key of the first must not survive it.
        open(null);
        assertNull(MyReceiver.extraKey);
        MyReceiver.lastKey = null;
    }

    /** Sends an opened notification, with extra JSON unless json is null. */
    private static void open(String json) {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1);
        if (json != null) push.putExtra(JPushInterface.EXTRA_EXTRA, json);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
