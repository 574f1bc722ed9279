/*
 * Runs the app through startup against the portal server and checks what lands in MainApp and on
 * the home screen. The config values, the family list in the side panel, a first page of five rows
 * and the hidden splash come first. Other tests start with the network off, leave HomeActivity
 * before the startup work runs, and open and close the side menu.
 */
package com.jalnorix.qmyx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valrerel.app.MainApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/** 启动与首页，侧栏 */
public class StartupTest extends Host {

	@Test
	public void startupShowsHomeWithPortalConfig() {
		HomeActivity home = start();
		MainApp app = MainApp.getInstance();
		assertEquals("同系列攻略", app.familyTitle);
		assertEquals(Arrays.asList("仙侠世界攻略", "三国群英攻略"), app.family);
		assertEquals("640x300", app.indexImgSize);
		assertEquals("http://www.portal.example/api/qmyx/cat/", app.pages.get(0));
		assertTrue(((TextView) home.findViewById(R.id.text_family)).getText().toString().contains("三国群英攻略"));
		// Five is the portal's page size, so this waits for one full first page.
		waitFor(() -> home.homeFragment.channelData.getCount() == 5);
		// 启动图的动画在等待中已走完 1.6 s
		assertTrue(SystemClock.uptimeMillis() >= 1600);
		assertEquals(View.GONE, home.splashView.getVisibility());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineStartToastsAndUsesCache() {
		HomeActivity first = start();
		waitFor(() -> first.homeFragment.channelData.getCount() == 5);
		// With the server stopped, no active network and familyTitle cleared, the second start can
		// only get the title back from what the first start stored.
		portalDown();
		ConnectivityManager cm = (ConnectivityManager) first.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MainApp.getInstance().familyTitle = null;

		HomeActivity home = start();
		assertEquals(home.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		assertEquals("同系列攻略", MainApp.getInstance().familyTitle);
	}

	@Test
	public void leavingWhileConfigLoadsThenReturning() throws Exception {
		// StartupTask waits behind this until the user has left
		CountDownLatch left = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time in queue order, so any AsyncTask queued after
		// this one cannot start until the latch opens.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				left.await();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, homeIntent()).setup();
		// The activity is stopped with its state saved before the startup work can run, so that
		// work finishes while the activity is in the background.
		controller.pause().saveInstanceState(new Bundle()).stop();
		left.countDown();
		HomeActivity home = controller.get();
		waitFor(() -> home.homeFragment != null);
		controller.restart().resume();
		waitFor(() -> home.homeFragment.channelData != null && home.homeFragment.channelData.getCount() == 5);
		assertTrue(home.homeFragment.isAdded());
	}

	@Test
	public void sideMenuOpensAndCloses() {
		HomeActivity home = start();
		View left = home.findViewById(R.id.text_family);
		home.homeFragment.menuButton.performClick();
		assertTrue(home.slidingMenu.isSideOpen());
		assertEquals(View.VISIBLE, left.getVisibility());

		// onKeyDown reports true when Back closes an open menu.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(home.slidingMenu.isSideOpen());
		assertEquals(View.GONE, left.getVisibility());

		// Each Menu key press toggles the side menu: the first opens it, the second closes it.
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(home.slidingMenu.isSideOpen());
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(home.slidingMenu.isSideOpen());
	}
}
