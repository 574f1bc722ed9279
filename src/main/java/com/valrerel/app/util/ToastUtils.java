/*
 * Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.valrerel.app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtils {

	/** 显示一条短提示 */
	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
