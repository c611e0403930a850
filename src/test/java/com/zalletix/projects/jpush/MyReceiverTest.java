package com.zalletix.projects.jpush;

import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.zalletix.projects.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Test
    public void anOpenedNotificationParsesItsExtrasAndStartsTheAppWithThem() {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"item_id\":\"7\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(JPushInterface.EXTRA_EXTRA, MyReceiver.lastKey);
        assertEquals("item[_id]", MyReceiver.extraKey);
        assertEquals("7", MyReceiver.extraValue);
        assertEquals("7", MyReceiver.extraList.get(0).get("item[_id]"));
        // The app is not in front: the splash opens, carrying the pushed goods.
        Intent open = lastStarted();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("{\"item_id\":\"7\"}", open.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }
}
