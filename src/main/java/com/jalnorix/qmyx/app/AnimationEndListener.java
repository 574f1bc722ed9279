/*
 * Hides the splash image when the startup animation ends. StartupTask attaches this listener after
 * building the home fragments, so the splash stays visible until then.
 */
package com.jalnorix.qmyx.app;

import android.view.View;
import android.view.animation.Animation;

/**
 * StartupTask的动画结束后隐藏启动图
 */
class AnimationEndListener implements Animation.AnimationListener {

	final StartupTask task;

	AnimationEndListener(StartupTask task) {
		this.task = task;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		task.activity.splashView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
