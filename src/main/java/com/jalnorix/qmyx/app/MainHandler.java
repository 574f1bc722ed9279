/*
 * Handles ConfigLoadThread's empty message by refreshing the home fragment's banners. The message
 * content is ignored, so any message has the same effect.
 */
package com.jalnorix.qmyx.app;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * MainHandler<br/>
 * <p>
 * 收到配置线程的消息后，通过homeFragment刷新焦点图
 * </p>
 */
@SuppressLint("HandlerLeak")
class MainHandler extends Handler {
	final HomeActivity activity;

	MainHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 刷新焦点图
		activity.homeFragment.refreshBanners();
	}
}
