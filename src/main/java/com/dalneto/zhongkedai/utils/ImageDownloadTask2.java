package com.dalneto.zhongkedai.utils;

import android.graphics.drawable.Drawable;

import java.io.IOException;

class ImageDownloadTask2 implements Runnable {
    final UrlImageGetter getter;

    ImageDownloadTask2(UrlImageGetter getter) {
        this.getter = getter;
    }

    @Override
    public void run() {
        try {
            getter.loader.image = Drawable.createFromStream(
                    getter.loader.url.openStream(), null);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
