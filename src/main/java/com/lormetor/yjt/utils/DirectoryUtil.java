/*
 * Creates a directory and any missing parents and reports the result as a code: 1 created, 2 the
 * path already exists (even as a plain file), 3 mkdirs failed.
 */
package com.lormetor.yjt.utils;

import android.util.Log;

import java.io.File;

public class DirectoryUtil {
	public static int createDirectory(String folderPath) {
		String tag = "FileUtils";
		File myFilePath = new File(folderPath);
		if (myFilePath.exists()) {
			Log.w(tag, "The directory [ " + folderPath + " ] has already exists");
			return 2;
		} else {
			if (!folderPath.endsWith(File.separator)) {
				folderPath = folderPath + File.separator;
			}
			if (myFilePath.mkdirs()) {
				Log.d(tag, "create directory [ " + folderPath + " ] success");
				return 1;
			} else {
				Log.e(tag, "create directory [ " + folderPath + " ] failed");
				return 3;
			}
		}
	}
}
