/*
 * Shows a modal error dialog with one Dismiss button. It also resolves a file name to a full path,
 * looking first in the app's internal files directory and then in its app-specific external files
 * directory. When neither directory holds the file, it throws FileNotFoundException. getStorageDir
 * picks the directory for both lookups.
 */
package com.qualerix.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

public class ActivityHelper {
    private static final String TAG = "ActivityHelper";
    public static void showErrorDialog(Context context, String errorMessage) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Application Error");
        alertDialog.setMessage(errorMessage);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Dismiss", new DismissListener());
        alertDialog.show();
    }

    public static String findFilePath(Context ctx, String fileName) throws FileNotFoundException {
        boolean external = false;

        File f = new File(getStorageDir(ctx, external), fileName);

        Log.d(TAG, "Checking: " + f.toString());

        // The assignment inside the call flips external to true, so the retry checks
        // getExternalFilesDir instead of getFilesDir.
        if (!f.exists()) {
            // Fall back to the external files directory
            f = new File(getStorageDir(ctx, external = !external), fileName);

            Log.d(TAG, "Checking: " + f.toString());

            if (!f.exists())
                throw new FileNotFoundException("file not found");
        }

        return f.toString();
    }

    public static File getStorageDir(Context ctx, boolean external) {
        return external ? ctx.getExternalFilesDir(null) : ctx.getFilesDir();
    }
}
