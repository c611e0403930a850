/*
 * Builds the sign-in screen from a CalendarView created in code. The view is given the stored sign
 * flags, added to the calendar container and used for the year-month title, while the button shows
 * the sign-in DialogFragment. The flags come from the "user_sign_date" preferences through
 * DialogFragment.readSignFlags, read once at start and again whenever a fragment's view is
 * destroyed, so the calendar follows what the dialog has stored.
 */
package com.zalletix.projects.ui.sign;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletix.projects.a15117.R;

/**
 * Daily sign-in page: this month's title and calendar with the signed days marked; the sign button
 * opens the sign-in dialog, which stores and marks today.
 */
public class SignActivity extends AppCompatActivity {
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.bt_sign)
    Button bt_sign;
    @BindView(R.id.linearlayout_calendar)
    LinearLayout linearlayout_calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_calendar);
        // Must run right after setContentView so the bound fields are set before they are used
        // below.
        ButterKnife.bind(this);
        final CalendarView calendarView = new CalendarView(this);
        calendarView.setFlagData(DialogFragment.readSignFlags(getSharedPreferences("user_sign_date", Context.MODE_PRIVATE)));
        // Marks the days again once the sign-in dialog has closed.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Fires for every fragment of this manager, not only the dialog; the false argument
            // leaves child fragments' events out.
            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                calendarView.setFlagData(DialogFragment.readSignFlags(getSharedPreferences("user_sign_date", Context.MODE_PRIVATE)));
            }
        }, false);
        linearlayout_calendar.addView(calendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // getYearAndmonth gives e.g. "2024-3", which splits into year and month and becomes the
        // title 2024年3月.
        String[] yearAndmonth = calendarView.getYearAndmonth().split("-");
        tv_date.setText(yearAndmonth[0] + "年" + yearAndmonth[1] + "月");
        bt_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogFragment().show(getSupportFragmentManager(), "sign");
            }
        });
    }
}
