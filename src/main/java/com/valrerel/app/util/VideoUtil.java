package com.valrerel.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 视频播放：交给系统的视频播放器
 */
public class VideoUtil {

	public static void play(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		// Throws ActivityNotFoundException when no installed app handles the intent.
		context.startActivity(intent);
	}
}
