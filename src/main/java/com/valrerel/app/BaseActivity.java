/*
 * Reports each page's resume and pause to the Umeng analytics agent; pages extend this class so
 * the reports follow the Activity lifecycle.
 */
package com.valrerel.app;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 页面基类：向友盟分析报告页面的显示和离开
 */
public class BaseActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
