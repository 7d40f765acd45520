package com.google.extra;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DataCleanManager {
	// 清除cache目录下文件
	public static void clearCache(Context context) {
		deleteRecursively(context.getCacheDir());
	}

	// 清除/data/data/com.xxx.xxx/databases目录下的文件
	private static void clearDatabases(Context context) {
		deleteRecursively(
				new File("/data/data/" + context.getPackageName() + "/databases"));
	}

	// 清除/data/data/com.xxx.xxx/shared_prefs目录下的文件
	private static void clearSharedPrefs(Context context) {
		deleteRecursively(
				new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
	}

	// 清除/data/data/com.xxx.xxx/files下的内容
	private static void clearFiles(Context context) {
		deleteRecursively(context.getFilesDir());
	}

	// 清除外部cache下的内容
	private static void clearExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteRecursively(context.getExternalCacheDir());
		}
	}

	// 清除自定义路径下的文件，使用需小心
	private static void deletePath(String filePath) {
		deleteRecursively(new File(filePath));
	}

	/**
	 * 清除本应用内部缓存及传入的自定义路径
	 *
	 * @param context
	 * @param filePaths
	 */
	public static void cleanApplicationData(Context context, String... filePaths) {
		clearCache(context);
		clearExternalCache(context);
		clearDatabases(context);
		clearSharedPrefs(context);
		clearFiles(context);
		for (String filePath : filePaths) {
			deletePath(filePath);
		}
	}

	/**
	 * 删除方法 递归删除文件夹下的文件及文件夹本身，如果传入的是个文件，将不做处理
	 *
	 * @param fileOrDirectory
	 */
	private static void deleteRecursively(File fileOrDirectory) {
		if (fileOrDirectory != null && fileOrDirectory.exists() && fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				Log.i("wwwww", "item = " + child.getPath());
				try {
					if(child.isDirectory()){
						deleteRecursively(child);
					} else {
						boolean b =   child.delete();
						Log.i("wwwww", "item b = " + b);
					}

				}catch (Exception e){
					Log.i("wwwww", "exception " + e.toString());
				}
			}

			fileOrDirectory.delete();
		}
	}
}
