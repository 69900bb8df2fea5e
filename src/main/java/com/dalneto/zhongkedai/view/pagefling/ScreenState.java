/*
 * Static state shared by the paging screens: flags, the cached display size and density, and the
 * current page. The size is read from the Activity's default display the first time it is needed
 * and reused afterwards. refreshScreenMetrics also resets the page position.
 */
package com.dalneto.zhongkedai.view.pagefling;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenState {

    public static boolean isBusy = false;

    /**
     * 是否需要禁止拦截用户事件
     */
    public static boolean interceptBlocked = false;

    public static boolean isLocked = false;

    public static boolean isAnimating = false;

    /**
     * 屏幕高度(像素)
     */
    public static int screenHeight = 0;

    /**
     * 屏幕宽度(像素)
     */
    public static int screenWidth = 0;

    public static float density = 0f;

    /**
     * 当前处于哪一页
     */
    public static int currentPage = 0;

    public static int pageOffset = 0;

    public static int pageCount = 0;

    public static void refreshScreenMetrics(Activity a) {

        // Metrics are fetched only while a cached value is still 0, so once filled they are kept
        // across calls; the page reset below runs on every call.
        if (density == 0 || screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metric = new DisplayMetrics();
            a.getWindowManager().getDefaultDisplay().getMetrics(metric);
            density = metric.density;
            screenHeight = metric.heightPixels;
            screenWidth = metric.widthPixels;
        }
        currentPage = 0;
        pageOffset = 0;
    }

    public static int getScreenHeight(Activity a) {

        // Fills the same three cached values, but here only a zero width or height triggers the
        // read; a zero density alone does not.
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metric = new DisplayMetrics();
            a.getWindowManager().getDefaultDisplay().getMetrics(metric);
            density = metric.density;
            screenHeight = metric.heightPixels;
            screenWidth = metric.widthPixels;
        }
        return screenHeight;
    }

    public static int getScreenWidth(Activity a) {

        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metric = new DisplayMetrics();
            a.getWindowManager().getDefaultDisplay().getMetrics(metric);
            density = metric.density;
            screenHeight = metric.heightPixels;
            screenWidth = metric.widthPixels;
        }
        return screenWidth;
    }

    /**
     * Bubble sort that works in place and returns the same array; e.g. [3, 1, 2] becomes [1, 2,
     * 3], an empty array comes back unchanged, and a null array throws on a.length.
     */
    public int[] sortAscending(int a[]) {
        // 数组排序
        int temp;
        int len = a.length;
        // Each pass moves the largest remaining value to index i, so the sorted tail grows from
        // the end.
        for (int i = len - 1; i >= 0; i--) {
            for (int j = 0; j < i; j++) {
                if (a[j] > a[j + 1]) {
                    temp = a[j];
                    a[j] = a[j + 1];
                    a[j + 1] = temp;
                }
            }
        }
        return a;
    }
}
