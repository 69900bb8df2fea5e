/*
 * Runnable that shows the message as a short Toast for the given activity. Toast needs a Looper
 * thread, so it is run on the UI thread, for example through Activity.runOnUiThread.
 */
package com.qualerix.filter;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {

    private final Activity activity;
    private final String message;

    ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Toast.makeText(
                activity,
                message,
                Toast.LENGTH_SHORT)
                .show();
    }
}
