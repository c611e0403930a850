/*
 * Drives the sign page under Robolectric: it seeds the sign-date preferences, builds the activity,
 * opens its sign dialog, and checks the toasts, the stored dates and which calendar days are drawn
 * as marked. markedDays reads the marks by drawing the calendar onto a recording Canvas. Each
 * filled accent-coloured circle is turned back into a day of the current month, so the tests take
 * the calendar to be a seven-column grid that starts on Sunday. The preferences are written before
 * the activity is built, because the page is checked right after setup.
 */
package com.zalletix.projects.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /**
     * Idling the main looper runs any work the click posted, such as an asynchronous fragment
     * commit, before the fragment is looked up by the tag "sign"; the lookup gives null if no such
     * fragment was added.
     */
    private static DialogFragment openDialog(SignActivity page) {
        page.findViewById(R.id.bt_sign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("sign");
    }

    /** The days the page's calendar fills in its accent colour when it draws. */
    private static Set<Integer> markedDays(SignActivity page) {
        // The CalendarView is taken to be the first child of the calendar container; its painter
        // supplies the geometry and the accent colour that the mapping below relies on.
        CalendarView calendar = (CalendarView) ((LinearLayout) page.findViewById(R.id.linearlayout_calendar)).getChildAt(0);
        final CalendarPainter p = calendar.getSurface();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so offset counts the blank cells before the 1st in a
        // Sunday-first row: a month that starts on a Tuesday gives 3 - 1 = 2.
        final int offset = first.get(Calendar.DAY_OF_WEEK) - 1;
        final Set<Integer> days = new TreeSet<>();
        calendar.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                if (paint.getStyle() == Paint.Style.FILL && paint.getColor() == p.accentColor) {
                    // The row comes from the height below the header and the column from x, each
                    // truncated to whole cells. With offset 2, a circle in row 0, column 2 gives
                    // 0*7 + 2 - 2 + 1 = day 1, and one in row 1, column 0 gives 7 + 0 - 2 + 1 =
                    // day 6. The TreeSet keeps each day once, however often it is filled.
                    days.add((int) ((cy - p.top - p.headerHeight) / p.cellHeight) * 7 + (int) (cx / p.cellWidth) - offset + 1);
                }
            }
        });
        return days;
    }

    @Test
    public void signingStoresAndMarksTodayAndASecondSignSaysItIsDone() {
        Calendar now = Calendar.getInstance();
        // earlier is 1, or 2 when today is the 1st, so the seeded day never equals today.
        int day = now.get(Calendar.DATE), earlier = day == 1 ? 2 : 1;
        // MONTH is zero-based, hence the + 1, and the month is not zero-padded: the third month
        // gives "-3-", the same form asserted for today's stored value.
        String month = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-";
        String today = month + day;
        // Keys are the day of the month as a string and values are the full date. commit writes
        // synchronously, so the activity built next already sees the seeded day.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_sign_date", 0).edit()
                .putString(String.valueOf(earlier), month + earlier).commit();
        SignActivity page = Robolectric.buildActivity(SignActivity.class).setup().get();
        // Before signing, only the seeded day is marked and today is not.
        assertEquals(Collections.singleton(earlier), markedDays(page));
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                ((TextView) page.findViewById(R.id.tv_date)).getText().toString());

        DialogFragment dialog = openDialog(page);
        // Opening the dialog on a day not yet signed shows this toast.
        assertEquals("可以签到", ShadowToast.getTextOfLatestToast());
        dialog.bt_sign.performClick();
        assertEquals("签到成功！坚持就是胜利，加油！！！", ShadowToast.getTextOfLatestToast());
        // Today is stored under its day-of-month key, in the same year-month-day form.
        assertEquals(today, page.getSharedPreferences("user_sign_date", 0).getString(String.valueOf(now.get(Calendar.DATE)), ""));
        // A second click on the same day gives a different toast.
        dialog.bt_sign.performClick();
        assertEquals("今日已签到！", ShadowToast.getTextOfLatestToast());

        dialog.dismiss();
        // Idling lets the dismissal finish before the calendar is drawn again, and by then both
        // days must be marked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList(earlier, day)), markedDays(page));
        openDialog(page);
        // Reopening the dialog on a signed day shows yet another toast.
        assertEquals("签到过了按扭不可点击", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDaySignedInAnEarlierMonthIsNotMarkedThisMonth() {
        Calendar last = Calendar.getInstance();
        // Subtracting a month rolls the year back in January, so the seeded value is then the 1st
        // of month 12 of the previous year.
        last.add(Calendar.MONTH, -1);
        RuntimeEnvironment.getApplication().getSharedPreferences("user_sign_date", 0).edit()
                .putString("1", last.get(Calendar.YEAR) + "-" + (last.get(Calendar.MONTH) + 1) + "-1").commit();
        SignActivity page = Robolectric.buildActivity(SignActivity.class).setup().get();
        // Key "1" alone does not mark day 1: the stored year and month must match the month on
        // show.
        assertEquals(Collections.emptySet(), markedDays(page));
    }
}
