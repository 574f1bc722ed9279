/*
 * Runs CacheManager.preload on its own thread, so HomeActivity.loadConfig can return without
 * waiting; it is started only when a network is available.
 */
package com.jalnorix.qmyx.app;

import com.valrerel.app.data.CacheManager;

/**
 * PreloadThread <br/>
 * 预加载缓存<br/>
 */
class PreloadThread extends Thread {
	final HomeActivity activity;

	PreloadThread(HomeActivity activity, CacheManager cacheManager) {
		this.activity = activity;
		this.cacheManager = cacheManager;
	}

	@Override
	public void run() {
		this.cacheManager.preload();
	}

	private final CacheManager cacheManager;
}
