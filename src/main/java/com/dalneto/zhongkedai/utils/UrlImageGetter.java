/*
 * Html image getter that downloads an image for the given source URL on a new thread and blocks
 * until that thread ends. It reads the result from the shared UrlImageLoader, then sizes the
 * drawable so it is at least as tall as one character of the configured text size.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.net.MalformedURLException;
import java.net.URL;

class UrlImageGetter implements Html.ImageGetter {

    final UrlImageLoader loader;
    private final int textSize;

    UrlImageGetter(UrlImageLoader loader, int textSize) {
        this.loader = loader;
        this.textSize = textSize;
    }

    @Override
    public Drawable getDrawable(String source) {
        try {
            // A malformed source leaves the loader's url as it was, so the download then uses the
            // previous URL.
            loader.url = new URL(source);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // 等待下载线程结束，下载失败时不再无限等待
        Thread downloadThread = new Thread(new UrlImageDownloadTask(this));
        downloadThread.start();
        try {
            // If the waiting thread is interrupted, its interrupt flag is set again and the method
            // goes on to read whatever image is present.
            downloadThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (loader.image == null) {
            // Returning null lets Html skip the image.
            return null;
        }
        Paint _paint = new Paint();
        _paint.setTextSize(textSize);
        // The width of one CJK character at the text size serves as the minimum image size.
        float text_width = _paint.measureText("中");
        int h = loader.image.getIntrinsicHeight();
        System.out.println("h:" + h);
        System.out.println("text_width:" + text_width);
        // An image shorter than that width is stretched to a square of that width; otherwise it
        // keeps its intrinsic size.
        if (h < text_width) {
            System.out.println("---------------text_width");
            loader.image.setBounds(0, 0, (int) text_width, (int) text_width);
        } else {
            System.out.println("---------------h");
            loader.image.setBounds(0, 0, loader.image.getIntrinsicWidth(),
                    loader.image.getIntrinsicHeight());
        }
        return loader.image;
    }
}
