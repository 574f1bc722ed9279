/*
 * Shows no dialog and downloads nothing.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng update service, which cannot be had here: it never finds an update.
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
		Log.d("UmengUpdateAgent", "no update for " + context.getPackageName());
	}
}
