/*
 * Builds an image cache folder at Android/data/<package>/cache/image-cache under external storage,
 * creating each level as needed, and writes bitmaps to disk as PNG files. saveBitmap expects a
 * full path, while generateImageFileName returns only a bare name, so that name has to be joined
 * to a directory such as the cache folder first.
 */
package com.garridor.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageUtil {

	public static File getImageCacheDir(Context context) {
		File myDownloads = new File(Environment.getExternalStorageDirectory(), "Android");
		File appDownloads = new File(myDownloads, "data");
		File packageDownloads = new File(appDownloads, context.getPackageName());
		// 如果文件夹不存在就创建
		if (!packageDownloads.exists()) {
			// The result of mkdir is ignored here, because the mkdirs call below tries again to
			// create this level together with cache.
			packageDownloads.mkdir();
		}
		
		File appCacheDir = new File(packageDownloads, "cache");

		if (!appCacheDir.exists()) {
			if (!appCacheDir.mkdirs()) {
				// Null means the folder could not be created, so callers must handle a null
				// directory.
				return null;
			}
		}
		
		appCacheDir = new File(appCacheDir, "image-cache");
		if (!appCacheDir.exists()) {
			if (!appCacheDir.mkdir()) {
				return null;
			}
		}

		LogUtil.info("StorageUtil", "appCacheDir =" + appCacheDir.getAbsolutePath());

		return appCacheDir;
	}

	public static String saveBitmap(String fileName, Bitmap bitmap) {
		// 创建图片文件，指定图片保存路径
		File file = new File(fileName);

		try {
			// createNewFile returns false when the file already exists, which is not treated as an
			// error; the stream below then overwrites that file.
			file.createNewFile();
		} catch (IOException e1) {
			LogUtil.warning("StorageUtil", "在保存图片时出错：" + e1.toString());
			return null;
		}

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			LogUtil.warning("StorageUtil", "在保存图片时出错：" + e.toString());
			return null;
		}

		// 压缩文件
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// The path is returned once flush and close succeed, whatever compress reported.
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.warning("StorageUtil", "在保存图片时出错：" + e.toString());
			return null;
		}

		return fileName;
	}

	public static String generateImageFileName() {
		// Two calls within the same millisecond give the same name, and saving both would
		// overwrite the first file.
		return System.currentTimeMillis() + ".png";
	}

}
