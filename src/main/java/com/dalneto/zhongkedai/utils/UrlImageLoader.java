/*
 * Holds the URL and downloaded drawable shared between the image getter and its download task.
 * Each getter made from one loader writes to the same two fields.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.net.URL;

public class UrlImageLoader {

    Drawable image = null;
    URL url;

    private Html.ImageGetter imageGetter;

    public Html.ImageGetter createImageGetter(int textSize) {
        // Each call replaces the held getter; earlier getters still point to this loader.
        imageGetter = new UrlImageGetter(this, textSize);
        return imageGetter;
    }
}
