/*
 * Loads an animation resource and starts it on the given view.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 播放动画: the view keeps the animation's end state, so a rotated arrow stays rotated.
 */
public class AnimationHelper {

    public static void playAnimation(Context context, View view, int animRes) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        // Without fill-after the view would snap back to its start state when the animation ends.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
