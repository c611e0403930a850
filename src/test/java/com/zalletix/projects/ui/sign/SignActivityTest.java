package com.zalletix.projects.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private static DialogFragment openDialog(SignActivity page) {
        page.findViewById(R.id.bt_sign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("sign");
    }

    @Test
    public void signingStoresTodayAndASecondSignSaysItIsDone() {
        Calendar now = Calendar.getInstance();
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE);
        SignActivity page = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                ((TextView) page.findViewById(R.id.tv_date)).getText().toString());

        DialogFragment dialog = openDialog(page);
        assertEquals("可以签到", ShadowToast.getTextOfLatestToast());
        dialog.bt_sign.performClick();
        assertEquals("签到成功！坚持就是胜利，加油！！！", ShadowToast.getTextOfLatestToast());
        assertEquals(today, page.getSharedPreferences("user_sign_date", 0).getString(String.valueOf(now.get(Calendar.DATE)), ""));
        dialog.bt_sign.performClick();
        assertEquals("今日已签到！", ShadowToast.getTextOfLatestToast());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        openDialog(page);
        assertEquals("签到过了按扭不可点击", ShadowToast.getTextOfLatestToast());
    }
}
