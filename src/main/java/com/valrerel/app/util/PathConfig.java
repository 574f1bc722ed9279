package com.valrerel.app.util;

import android.os.Environment;

/**
 * 存储路径
 */
public class PathConfig {

	/** 外部存储根目录 */
	public static String rootDir = Environment.getExternalStorageDirectory().getPath();

	/** 应用目录，缓存放在其下 */
	public static String appDir;
}
