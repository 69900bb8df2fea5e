/*
 * Loads getter.loader.url into a Drawable and stores it in getter.loader.image; on an I/O error it
 * prints the trace and leaves the image unchanged.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

class UrlImageDownloadTask implements Runnable {
    final UrlImageGetter getter;

    UrlImageDownloadTask(UrlImageGetter getter) {
        this.getter = getter;
    }

    @Override
    public void run() {
        // try-with-resources closes the stream after decoding, including when decoding fails.
        try (InputStream in = getter.loader.url.openStream()) {
            getter.loader.image = Drawable.createFromStream(
                    in, null);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
