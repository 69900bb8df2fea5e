/*
 * Static file helpers for reading streams and text files as UTF-8, appending lines on background
 * threads, and extracting the asset swd.zip onto external storage. unpackAssetZip copies the zip
 * to a temp file in a dot-prefixed directory, passes it to unzip and returns the directory unzip
 * derives. readConfig reads config.dat from a given directory. Several methods print exceptions
 * instead of throwing them, so callers see an empty string or null on failure.
 */
package com.qualerix.filter;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.util.EncodingUtils;

public class FileUtils {
    /**
     * Shared across threads, so callers synchronize on it. hh is a 12-hour clock with no AM/PM
     * marker: 13:05:00 and 01:05:00 both print 01:05:00.
     */
    static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm:ss");

    /**
     * Drains the stream in 4 KB chunks into memory and decodes all of it as UTF-8. The stream is
     * not closed here; the caller owns it.
     */
    public static String readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int bufferSize = 1024 * 4;
        byte[] bytes = new byte[bufferSize];

        for (; ; ) {
            int count = inputStream.read(bytes, 0, bufferSize);
            if (count == -1) {
                break;
            }

            byteArrayOutputStream.write(bytes, 0, count);
        }

        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();

        byte[] data = byteArrayOutputStream.toByteArray();

        return new String(data, "UTF-8");
    }

    /**
     * Allocates one buffer of available() bytes, fills it with a single read and decodes it as
     * UTF-8. Any error is printed, and res stays an empty string.
     */
    public static String readTextFile(String filename) throws IOException {
        String res = "";
        FileInputStream fin = null;

        try {
            fin = new FileInputStream(filename);

            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            closeQuietly(fin);
        }

        return res;
    }

    /**
     * Each call starts a separate thread, so two appends to the same path have no guaranteed
     * order.
     */
    public static void appendTimedLineAsync(final String path, String line, long time) {
        new Thread(new AppendTimedLineTask(path, line, time)).start();
    }

    public static void appendLineAsync(final String path, String line) {
        new Thread(new AppendLineTask(path, line)).start();
    }

    /**
     * Opens the file in append mode and writes the bytes in the platform default charset. Errors
     * are printed, not rethrown.
     */
    public static void appendToFile(String path, String content) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path, true);
            fos.write(content.getBytes());
            fos.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            closeQuietly(fos);
        }
    }

    /**
     * Returns null unless external storage is mounted. The asset name is fixed as swd.zip.
     */
    public static String unpackAssetZip(Context context, int assetId) throws IOException {
        AssetManager assets = context.getAssets();

        String swdPath = null;
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {

            Logger.info(state);

            java.io.File path = Environment.getExternalStorageDirectory();
            java.io.File root = new java.io.File(path + "/." + "7color");

            if (!root.exists())
                root.mkdirs();

            String fname = root.getPath() + "/temp";
            java.io.InputStream is = null;
            BufferedOutputStream os = null;

            // The asset is copied to a real file first because ZipFile needs a file path, not a
            // stream.
            try {
                is = new BufferedInputStream(assets.open("swd.zip"));

                os = new BufferedOutputStream(new FileOutputStream(fname));

                byte data[] = new byte[4096];
                int count;

                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                }

                os.flush();
                is.close();
                os.close();
            } finally {
                closeQuietly(is);
                closeQuietly(os);
            }

            swdPath = unzip(fname, root.getPath());

            // deleteOnExit removes the temp file only when the VM exits normally.
            new java.io.File(fname).deleteOnExit();
        }

        return swdPath;
    }

    /**
     * Extracts every entry under destDir and returns the directory two levels above the first
     * extracted file's folder, or null if no file entry was written.
     */
    public static String unzip(String zipFile, String destDir) {
        if (!destDir.endsWith("/"))
            destDir += "/";

        byte[] buffer = new byte[1024];

        String srcDir = null;

        ZipFile source = null;
        try {
            int idx = 0;
            source = new ZipFile(zipFile);
            Enumeration zEnum = source.entries();

            while (zEnum.hasMoreElements()) {
                ZipEntry cur = (ZipEntry) zEnum.nextElement();
                java.io.File file = new java.io.File(destDir + cur.getName());

                if (cur.isDirectory()) {
                    // A directory entry uses mkdir, so it fails if its parent is missing; file
                    // entries create their parents with mkdirs.
                    file.mkdir();

                } else {

                    java.io.File dstDir = file.getParentFile();

                    if (!dstDir.exists())
                        dstDir.mkdirs();

                    // Example: destDir /s/.x/ and first file entry a/b/c.txt give dstDir
                    // /s/.x/a/b, whose parent's parent /s/.x becomes srcDir.
                    if (idx == 0) {
                        srcDir = dstDir.getParentFile().getParent();
                    }

                    BufferedOutputStream os = null;
                    BufferedInputStream is = null;
                    try {
                        os = new BufferedOutputStream(new FileOutputStream(file));
                        is = new BufferedInputStream(source.getInputStream(cur));

                        int count = 0;
                        while ((count = is.read(buffer, 0, 1024)) != -1) {
                            os.write(buffer, 0, count);
                        }

                        idx++;
                        is.close();
                        os.close();
                    } finally {
                        closeQuietly(is);
                        closeQuietly(os);
                    }
                }
            }

            source.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(source);
        }

        return srcDir;
    }

    /**
     * Reads config.dat from the given directory when external storage is mounted.
     */
    public static String readConfig(String rootDir) throws IOException {
        // Gives null when storage is not mounted or config.dat is missing; otherwise gives
        // readTextFile's result, which is empty if reading failed.
        String cfg = null;
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {

            Logger.info(state);

            String path = rootDir + "/config.dat";
            File file = new File(path);

            if (file.exists()) {
                cfg = FileUtils.readTextFile(path);
            }
        }

        return cfg;
    }

    /**
     * Skips null, so it can run in finally blocks when a stream was never opened. Errors from
     * close are printed.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static final int BUFFER_SIZE = 4 * 1024;
}
