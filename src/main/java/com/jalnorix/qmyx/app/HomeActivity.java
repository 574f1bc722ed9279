/*
 * Hosts the sliding-menu home screen. onCreate builds the left, right and centre panes and starts
 * StartupTask. That task's background step, loadConfig, loads index data and banners, prepares the
 * cache, checks the network, starts preloading when online and copies config values into the
 * MainApp singleton. Later, refreshBanners reloads the banners through ConfigLoadThread and
 * MainHandler.
 */
package com.jalnorix.qmyx.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrerel.app.MainApp;
import com.valrerel.app.MenuFragment;
import com.valrerel.app.data.CacheManager;
import com.valrerel.app.data.IndexDataSource;
import com.valrerel.app.json.BannerInfo;
import com.valrerel.app.widget.SlidingMenu;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

import java.io.IOException;
import java.util.List;

/**
 * HomeActivity <br/>
 * <p>
 * 加载配置，预加载缓存，并打开起始页
 * </p>
 */
public class HomeActivity extends FragmentActivity {

	void showToast(String msg) {
		Toast.makeText(HomeActivity.this, msg, Toast.LENGTH_LONG).show();
	}

	SlidingMenu slidingMenu;
	ImageView splashView;

	IndexDataSource dataSource;
	/**
	 * Shared across threads: it is assigned in loadConfig on StartupTask's worker, replaced by
	 * ConfigLoadThread, and read by ChannelFragment on the main thread.
	 */
	List<BannerInfo> banners;

	/**
	 * Set in StartupTask.onPostExecute, so it stays null until startup finishes; MainHandler
	 * dereferences it.
	 */
	ChannelFragment homeFragment;
	MenuFragment menuFragment;

	/**
	 * 加载配置，预加载缓存，以及初始化缓存目录
	 * 
	 * @return 是否联网
	 */
	final boolean loadConfig() {
		// 加载配置
		dataSource = new IndexDataSource(
				HomeActivity.this,
				"http://www.portal.example/api/qmyx/index/"
		);
		dataSource.load();
		banners = dataSource.getBanners();

		CacheManager cacheManager = new CacheManager(HomeActivity.this);
		// 初始化缓存
		if (!cacheManager.isInitialized()) {
			try {
				cacheManager.initialize();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		boolean hasNet = isNetworkAvailable();
		boolean hasConfig = cacheManager.loadConfig();
		// 预加载缓存
		if (hasNet) {
			// Preloading runs on its own thread, and loadConfig returns without waiting for it.
			PreloadThread preloadThread = new PreloadThread(this, cacheManager);
			preloadThread.start();
			if (!hasConfig) {
				cacheManager.loadConfig();
			}
		}
		// Copies the loaded config fields into the MainApp singleton; cacheManager.config must be
		// non-null by this point.
		MainApp.getInstance().pages = cacheManager.config.pages;
		MainApp.getInstance().bgColors = cacheManager.config.bgcolors;
		MainApp.getInstance().indexImgSize = cacheManager.config.indeximgsize;
		MainApp.getInstance().listImgSize = cacheManager.config.listimgsize;
		MainApp.getInstance().searchUrl = cacheManager.config.search_url;
		MainApp.getInstance().familyTitle = cacheManager.config.family_title;
		MainApp.getInstance().family = cacheManager.config.family;
		return hasNet;
	}

	/**
	 * Returns false when there is no active network or it is not connected; roaming and
	 * non-roaming connections both count as available.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return false;
		}
		if (info.isRoaming()) {
			return true;
		}
		return true;
	}

	/**
	 * 加载焦点图配置
	 */
	public void refreshBanners() {
		// The no-argument Handler binds to the calling thread's looper, so this must be called
		// from a looper thread such as the main thread.
		MainHandler managerHandler = new MainHandler(this);
		ConfigLoadThread loadConfigThread = new ConfigLoadThread(this, managerHandler);
		loadConfigThread.start();
	}

	/**
	 * 打开侧栏
	 */
	public void showMenu() {
		slidingMenu.showLeftView();
	};

	/**
	 * 页面初始化，启动加载配置的AsyncTask
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置为竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.layout_main_2);

		splashView = (ImageView) findViewById(R.id.image_splash);

		slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		slidingMenu.setLeftView(getLayoutInflater().inflate(R.layout.fragment_menu, null));
		slidingMenu.setRightView(getLayoutInflater().inflate(R.layout.fragment_page, null));
		slidingMenu.setCenterView(getLayoutInflater().inflate(R.layout.fragment_channel, null));
		slidingMenu.getSlidingView().setSideEnable(false);

		// Config loading finishes asynchronously; until then the splash view stays visible and
		// homeFragment is null.
		new StartupTask(this).execute();

		// 检查如果更新反馈有回复,收件盒显示新消息提示.
		UMFeedbackService.enableNewReplyNotification(HomeActivity.this, NotificationType.NotificationBar);
		// 同步版本策略
		UmengUpdateAgent.update(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open side pane and consumes the key; otherwise the default handling
		// applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (slidingMenu.isSideOpen()) {
				slidingMenu.showCenterView();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Menu toggles between the left pane and the centre, then still passes the key to the
			// default handler.
			if (slidingMenu.isSideOpen())
				slidingMenu.showCenterView();
			else
				slidingMenu.showLeftView();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟分析
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟分析
		MobclickAgent.onResume(this);
	}
}
