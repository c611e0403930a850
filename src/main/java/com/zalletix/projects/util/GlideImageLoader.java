/*
 * Thin static wrappers that load a URL or a drawable resource into an ImageView with Glide.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载 through Glide.
 */
public class GlideImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The image fills the view's width and the view's height follows the image's proportions.
     */
    public static void loadImageFitWidth(Context context, String url, ImageView imageView) {
        // adjustViewBounds lets a view with wrap_content height take the image's aspect ratio,
        // e.g. a 400x200 image in a 300 px wide view gives a 150 px height.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    /**
     * Loads a drawable resource without the cross-fade, which a view that draws its own shape
     * (such as a round avatar) cannot show. placeholderResId 0 means no placeholder.
     */
    public static void loadResourceWithTransform(Context context, int resId, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(resId).placeholder(placeholderResId).dontAnimate().into(imageView);
    }
}
