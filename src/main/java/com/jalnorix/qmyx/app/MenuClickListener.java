/*
 * Opens HomeActivity's left side menu when the channel screen's menu button is tapped.
 */
package com.jalnorix.qmyx.app;

import android.view.View;

/**
 * 侧栏 事件：打开侧栏
 */
class MenuClickListener implements View.OnClickListener {

	final ChannelFragment fragment;

	MenuClickListener(ChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.showMenu();
	}
}
