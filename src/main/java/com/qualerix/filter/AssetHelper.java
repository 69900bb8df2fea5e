/*
 * Copies one asset from the app package into dstDir under the same name, in 1 KB chunks, and does
 * nothing if that file already exists. If the open or the copy throws an IOException, it logs the
 * error, deletes the partly written file and rethrows. The finally block closes both streams on
 * either path.
 */
package com.qualerix.filter;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetHelper {
    private static final String TAG = "AssetHelper";
    public static void copyAsset(Context ctx, File dstDir, String assetName)
            throws IOException {
        AssetManager assetManager = ctx.getAssets();
        InputStream in = null;
        OutputStream out = null;

        // Skip the copy if the target file already exists
        String strDstFile = dstDir.toString() + "/" + assetName;
        File dstFile = new File(strDstFile);
        // An existing file is kept as it is, even if it is stale or was left partial by an earlier
        // run.
        if (dstFile.exists()) {
            // The file exists!  Return; doesn't throw exception
            return;
        }

        // Try to open the asset, may throw an exception
        try {
            in = assetManager.open(assetName);

            out = new FileOutputStream(dstDir.toString() + "/" + assetName);
            copyStream(in, out);

        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            // out is non-null only after FileOutputStream has created the file, so a failed asset
            // open leaves nothing to delete.
            if (out != null) dstFile.delete();
            throw e;
        }
        finally {
            if (in != null) {
                // Close the streams
                in.close();
            }
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
