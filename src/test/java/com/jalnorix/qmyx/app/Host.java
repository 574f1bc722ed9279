/*
 * Gives each test the portal_helpers folder under PathConfig.rootDir deleted and a freshly started
 * portal server, which is stopped after the test. Tests reach the home screen the way the app
 * does: MainActivity is built first, and the Intent it starts is used to build HomeActivity.
 * waitFor alternates running the main looper with 10 ms sleeps for up to 500 rounds, so roughly
 * five seconds, before failing.
 */
package com.jalnorix.qmyx.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valrerel.app.util.PathConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * 测试的共同步骤：每个测试从空的存储和开着的门户替身开始；像宿主一样从 MainActivity 启动；等待后台任务
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

	@Before
	public void portalAndEmptyStorage() throws Exception {
		delete(new File(PathConfig.rootDir, "portal_helpers"));
		portalUp();
	}

	@After
	public void tearDown() {
		portalDown();
	}

	/**
	 * Static so that a test can stop the same server that the setup started, as the offline test
	 * does.
	 */
	static PortalServer portal;

	static void portalUp() throws Exception {
		// Stops any server still running first, so the proxy settings point at only the new one.
		portalDown();
		portal = PortalServer.start();
	}

	static void portalDown() {
		if (portal != null)
			portal.stop();
		portal = null;
	}

	/**
	 * Children go first because File.delete does not remove a non-empty directory; a missing path
	 * lists as null and its failed delete is ignored.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}

	/** 启动 MainActivity，返回它启动 HomeActivity 的 Intent */
	static Intent homeIntent() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Null if MainActivity started no activity.
		return shadowOf(main).getNextStartedActivity();
	}

	/** 打开 MainActivity 启动的 HomeActivity，等频道页加载完首页列表 */
	static HomeActivity start() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent()).setup().get();
		waitFor(() -> home.homeFragment != null && home.homeFragment.categoryAdapter != null);
		return home;
	}

	/** 让主线程处理消息，直到条件成立；后台任务在真实线程上运行 */
	static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			// idle() runs only the messages already queued; results posted later by background
			// threads need the sleep and another round.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("condition not reached");
	}
}
