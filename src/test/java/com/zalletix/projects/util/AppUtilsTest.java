/*
 * Checks that AppUtils.setImageFitWidth gives the ImageView a drawable scaled up to the screen
 * width while the image keeps its aspect ratio.
 */
package com.zalletix.projects.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalletix.projects.a15117.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void aNarrowImageIsShownEnlargedToTheScreenWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        // applogo is a square far narrower than the screen.
        AppUtils.setImageFitWidth(activity, new LinearLayout(activity), image, R.drawable.applogo);

        // A square source must come out square, so both intrinsic sides equal the screen width,
        // for example 480 by 480 on a screen 480 pixels wide.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, image.getDrawable().getIntrinsicWidth());
        assertEquals(screenWidth, image.getDrawable().getIntrinsicHeight());
    }
}
