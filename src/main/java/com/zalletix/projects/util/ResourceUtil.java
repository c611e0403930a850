/*
 * Static helpers that read resources, convert units, format date fields and open private
 * preferences, all through the application context returned by MyApplication.getContext().
 * getColumnCount combines three of them: screen height, dp-to-pixel conversion and status-bar
 * height.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalletix.projects.application.MyApplication;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ResourceUtil {
    public static Context getContext(){
        return MyApplication.getContext();
    }

    public static String getString(int resId){
        return getContext().getResources().getString(resId);
    }

    public static String[] getStringArray(int resId){
        return getContext().getResources().getStringArray(resId);
    }

    public static Drawable getDrawable(int resId){
        return getContext().getResources().getDrawable(resId);
    }

    public static int getColor(int resId){
        return getContext().getResources().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId){
        return getContext().getResources().getColorStateList(resId);
    }

    public static int getDimensionPixelSize(int resId){
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dpToPx(float dp){
        float pxScale = getContext().getResources().getDisplayMetrics().density;
        return (int)(dp * pxScale + 0.5);
    }

    /**
     * No rounding: 30 px at density 1.5 gives 20.0 dp.
     */
    public static float pxToDp(int px){
        float pxScale = getContext().getResources().getDisplayMetrics().density;
        return px / pxScale;
    }

    public static View inflateView(int resId){
        return View.inflate(getContext(), resId, null);
    }

    public static String getWeekName(Date date){
        // A new formatter on each call, so no SimpleDateFormat instance is shared between threads;
        // the output follows the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE");
        return dateFormat.format(date);

    }

    public static String getMonthNumber(Date date){
        // "M" gives the month with no leading zero (3 for March), while "dd" below always gives
        // two digits (05).
        SimpleDateFormat dateFormat = new SimpleDateFormat("M");
        return dateFormat.format(date);
    }

    public static String getYearString(Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        return dateFormat.format(date);
    }

    public static String getDayOfMonth(Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        return dateFormat.format(date);
    }

    public static SharedPreferences.Editor getEditor(String name){
        return getContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    public static SharedPreferences getPreferences(String name){
        return getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The tab whose key equals selectedIndex turns red and all others gray; if no key matches,
     * every tab is gray.
     */
    public static void setSelectedTextColor(Map<Integer, TextView> tabs, int selectedIndex){
        for (Integer i: tabs.keySet()){
            if (selectedIndex == i){
                tabs.get(i).setTextColor(Color.RED);
            }else {
                tabs.get(i).setTextColor(Color.parseColor("#5e5e5e"));
            }
        }
    }

    /**
     * Reads a dimension ID by reflection from the platform's internal R class; any failure on the
     * way leaves the default of 75 px.
     */
    public static int  getStatusBarHeight(Context context){
        Class<?> dimenClass = null;
        Object dimens = null;
        Field field = null;
        int resId = 0, statusBarHeight = 75;//默认为75
        try {
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimens = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            resId = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            Log.d("GifHeaderParser","get status bar height fail");
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int getColumnCount(){
        // Worked example: height 1920 at density 3, with the status bar at 75 px, gives (1920 −
        // 315 − 75) / 390 = 1530 / 390 = 3 under integer division.
        return (MyApplication.getScreenHeight() - ResourceUtil.dpToPx(105) - getStatusBarHeight(MyApplication.getContext())) / ResourceUtil.dpToPx(130);
    }

}
