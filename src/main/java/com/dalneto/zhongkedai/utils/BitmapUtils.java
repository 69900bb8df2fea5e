/*
 * Encodes bitmaps as JPEG at quality 80, writing them to a file in a cache folder on external
 * storage, to a byte array, or back into a new bitmap. It also Base64-encodes raw bytes.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	/**
	 * Resolved once when the class loads; it ends with a separator so file names can be appended
	 * directly.
	 */
	private static final String cacheDir = Environment
			.getExternalStorageDirectory().toString() + File.separator
			+ "zkp2p/cache/";

	/**
	 * Writes <cacheDir><fileName>.jpg, creating the folder first, and does nothing for an empty
	 * name or null bitmap. IO errors are printed, not rethrown, so callers get no failure signal.
	 */
	public static void saveBitmap(String fileName, Bitmap bitmap) {
		if (TextUtils.isEmpty(fileName) || bitmap == null)
			return;
		File dir = new File(cacheDir);
		if (!dir.exists())
			dir.mkdirs();
		File file = new File(cacheDir + fileName + ".jpg");
		try {
			// An existing file is deleted and FileOutputStream then creates it again, so old
			// content is replaced.
			if (file.exists())
				file.delete();
			else
				file.createNewFile();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理图片
	 * 
	 * @param bm
	 *            所要转换的bitmap
	 */
	public static Bitmap compressBitmap(Bitmap bm) {
		// Encodes to JPEG and decodes the bytes back, so the result keeps its pixel size but gains
		// JPEG quality loss; null input returns null. The log shows whole kilobytes, e.g. 150000
		// bytes → 146Kb.
		Bitmap bitmap = null;
		if (bm != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 质量压缩方法
			Log.e("BitmapUtils", "bitmap lenght->" + baos.toByteArray().length / 1024
					+ "Kb");
			try {
				baos.flush();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(
					baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
			bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		}
		return bitmap;
	}

	/**
	 * 处理图片
	 * 
	 * @param bm
	 *            所要转换的bitmap
	 */
	public static byte[] toByteArray(Bitmap bm) {
		// Null input gives an empty array, not null.
		byte[] bytes;
		if (bm == null) {
			bytes = new byte[0];
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 质量压缩方法
			try {
				baos.flush();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			bytes = baos.toByteArray();
		}
		return bytes;
	}

	/**
	 * 将字节数组编译成base64字符串
	 */
	public static String toBase64(byte[] bytes) {
		// Base64.DEFAULT wraps the output into lines, so the string can contain line breaks.
		if (bytes == null)
			return "";
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

}
