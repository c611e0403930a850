/*
 * Daily sign-in dialog showing this month's calendar with signed days flagged. Sign-ins live in
 * the private preferences file user_sign_date, keyed by the day of the month ("1" to "31") and
 * valued with the full date as year-month-day without zero padding. onActivityCreated binds the
 * views, centres the window, loads today's date, the last sign value and the month's flags, then
 * builds the calendar. A click on the sign button stores today, updates the flag array and redraws
 * the calendar.
 */
package com.zalletix.projects.ui.sign;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.util.ToastUtil;

import java.util.Calendar;

public class DialogFragment extends AppCompatDialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.bt_sign)
    Button bt_sign;

    @BindView(R.id.linearlayout_calendar)
    LinearLayout linearlayout_calendar;

    private Unbinder unbinder;
    private View rootView;
    private CalendarView calendarView;

    private String signPrefsName = "user_sign_date";
    private SharedPreferences prefs;

    //记录此天 是否签到
    private String[] signFlags;

    private String todayDate;
    private String lastSignDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.activity_custom_calendar, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setAttributes(attrs);//根据实际情况调整大小
        attrs.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().onWindowAttributesChanged(attrs);
        // loadSignData must come first, because setupCalendar passes signFlags to the calendar and
        // compares lastSignDate with todayDate.
        loadSignData();
        setupCalendar();
    }

    //加载签到信息
    private void loadSignData() {
        prefs = getActivity().getSharedPreferences(signPrefsName, Context.MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();
        // Month is zero-based in Calendar, hence + 1; no padding, so day five appears as "5" and
        // matches the key written on sign-in.
        todayDate = calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
        // Reads the value stored under today's day number; it equals todayDate only if it was
        // written today, since a value from the same day in an earlier month carries a different
        // month.
        lastSignDate = prefs.getString(calendar.get(Calendar.DATE) + "", "");
        signFlags = readSignFlags(prefs);
    }

    /** One entry a day of this month: the stored day's number where it is signed, else "". */
    static String[] readSignFlags(SharedPreferences prefs) {
        // Sized 31 so every possible day has a slot; days past the month's end just read as
        // unsigned.
        String[] signFlags = new String[31];
        Calendar calendar = Calendar.getInstance();
        // The trailing dash keeps months apart: a value in month 12 does not start with the prefix
        // for month 1, because the character after "1" is "2", not "-".
        String thisMonth = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-";
        for (int i = 0; i < signFlags.length; i++) {
            String signed = prefs.getString((i + 1) + "", "");
            String[] parts = signed.split("-");
            // Only values of this year and month with exactly three dash-separated parts count as
            // signed; anything else, such as a day signed in an earlier month, leaves the flag empty.
            if (parts.length == 3 && signed.startsWith(thisMonth)) {
                signFlags[i] = parts[2];
            } else {
                signFlags[i] = "";
            }
        }
        return signFlags;
    }

    private void setupCalendar() {
        calendarView = new CalendarView(getActivity());
        bt_sign.setOnClickListener(this);
        // The calendar gets the flags loaded earlier; onClick later passes the updated array.
        calendarView.setFlagData(signFlags);
        //设置透明背景
        calendarView.setBackgroundColor(Color.parseColor("#00000000"));
        //设置灰色分割线
        calendarView.getSurface().dividerColor = Color.GRAY;
        calendarView.getSurface().accentColor = Color.BLUE;
        calendarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearlayout_calendar.addView(calendarView);
        //屏蔽滑动事件
        calendarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the calendar cannot be swiped or tapped.
                return true;
            }
        });
        // Expects the calendar to report its month as "year-month"; parts 0 and 1 fill the header
        // text.
        String[] yearAndmonth = calendarView.getYearAndmonth().split("-");
        tv_date.setText(yearAndmonth[0] + "年" + yearAndmonth[1] + "月");
        tv_date.setTextColor(Color.BLUE);
        if (lastSignDate.equals(todayDate)) {
            // This runs after setOnClickListener, which makes the button clickable, so the
            // disabled state set here is the one that holds.
            bt_sign.setClickable(false);
            ToastUtil.show("签到过了按扭不可点击");
        } else {
            ToastUtil.show("可以签到");
        }
    }

    //签到按扭的点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sign:
                //记录/保存签到信息
                SharedPreferences signPrefs = getActivity().getSharedPreferences(signPrefsName, Context.MODE_PRIVATE);
                // The button stays clickable after a sign-in from this dialog, so a second tap
                // ends up here and only shows a message.
                if (lastSignDate.equals(todayDate)) {
                    Toast.makeText(getActivity(), "今日已签到！", Toast.LENGTH_SHORT).show();
                } else {
                    // Part 2 is the unpadded day number, the same key readSignFlags looks up as (i
                    // + 1).
                    String[] dateParts = todayDate.split("-");
                    //保存数据
                    signPrefs.edit().putString(dateParts[2], todayDate).commit();
                    // Updated in memory so that later clicks in this dialog see today as signed.
                    lastSignDate = todayDate;
                    //更新当天签到信息
                    signFlags[Integer.parseInt(dateParts[2]) - 1] = dateParts[2];
                    calendarView.setFlagData(signFlags);

                    Toast.makeText(getActivity(), "签到成功！坚持就是胜利，加油！！！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, after which the stored Unbinder cannot be used
        // again.
        unbinder.unbind();
    }
}
