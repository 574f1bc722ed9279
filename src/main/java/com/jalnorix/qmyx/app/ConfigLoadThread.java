/*
 * Worker thread that fetches banners into HomeActivity.banners off the main thread, then posts an
 * empty message so MainHandler updates the banner view.
 */
package com.jalnorix.qmyx.app;

import android.os.Handler;

/**
 * ConfigLoadThread <br/>
 * 配置载入线程<br/>
 * <p>
 * 加载焦点图配置，完成后通知Handler
 * </p>
 */
class ConfigLoadThread extends Thread {
	final HomeActivity activity;

	ConfigLoadThread(HomeActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		activity.banners = activity.dataSource.fetchBanners();
		handler.sendEmptyMessage(0);
	}

	private final Handler handler;
}
