/*
 * Opens the user center screen when the feedback button on the home channel screen is tapped;
 * ChannelFragment.bindButtons attaches this listener to that button.
 */
package com.jalnorix.qmyx.app;

import android.content.Intent;
import android.view.View;

import com.valrerel.app.center.CenterWebCenterActivity;

/**
 * 打开 用户中心
 */
class CenterClickListener implements View.OnClickListener {

	final ChannelFragment fragment;

	CenterClickListener(ChannelFragment channelFragment) {
		this.fragment = channelFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, CenterWebCenterActivity.class);
		fragment.startActivity(intent);
	}

}
