/*
 * Immutable holder for one image address, passed to Glide as a model.
 */
package com.zalletix.projects.util.image;

/**
 * The model that ImageTransform loads: an image address.
 */
public class ImageUrlKey {

    public final String url;

    public ImageUrlKey(String url) {
        this.url = url;
    }
}
