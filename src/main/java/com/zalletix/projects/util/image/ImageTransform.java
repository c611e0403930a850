/*
 * Lets Glide fetch an ImageUrlKey over HTTP by handing back its stored address.
 */
package com.zalletix.projects.util.image;

import android.content.Context;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

/**
 * Glide model loader that turns an ImageUrlKey into the image stream at its address.
 */
public class ImageTransform extends BaseGlideUrlLoader<ImageUrlKey> {

    public ImageTransform(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(ImageUrlKey model, int width, int height) {
        return model.url;
    }
}
