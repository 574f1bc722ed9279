/*
 * The type argument only appears in the log line.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng feedback service, which cannot be had here: there is no feedback
 * server, so no reply ever arrives; the request is only logged.
 */
public class UMFeedbackService {

	public static void enableNewReplyNotification(Context context, NotificationType type) {
		Log.d("UMFeedbackService", "new reply notification by " + type);
	}
}
