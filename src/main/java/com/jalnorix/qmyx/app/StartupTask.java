/*
 * Runs HomeActivity.loadConfig in the background. Then, on the main thread, it warns when offline,
 * adds the menu and channel fragments, and starts an animation whose end hides the splash.
 */
package com.jalnorix.qmyx.app;

import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.AlphaAnimation;

import com.valrerel.app.MenuFragment;

/**
 * StartupTask <br/>
 * 启动任务，用于载入配置<br/>
 * <p>
 * 加载各项配置，并显示初始页
 * </p>
 */
class StartupTask extends AsyncTask<Void, Void, Boolean> {

	final HomeActivity activity;

	StartupTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return activity.loadConfig();
	}

	@Override
	protected void onPostExecute(Boolean hasNet) {
		if (!hasNet) {
			activity.showToast(activity.getString(R.string.net_error));
		}
		activity.homeFragment = new ChannelFragment();
		activity.menuFragment = new MenuFragment();

		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.slidingMenu, activity.menuFragment);
		// The fragments are created only after config loads, because ChannelFragment reads
		// activity.banners when its view is built.
		ft.add(R.id.content, activity.homeFragment);
		// The user may have left before the config loaded; the state is then saved already.
		ft.commitAllowingStateLoss();

		// An alpha change from 1 to 1 changes nothing visible; it only acts as a 1600 ms delay
		// before AnimationEndListener hides the splash.
		AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
		animation.setDuration(1600);
		animation.setAnimationListener(new AnimationEndListener(this));

		activity.splashView.startAnimation(animation);
	}
}
