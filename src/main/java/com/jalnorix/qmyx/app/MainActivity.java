/*
 * Launcher entry: initializes AppConfig's static settings, starts HomeActivity and finishes itself
 * without showing any content.
 */
package com.jalnorix.qmyx.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * MainActivity <br/>
 * 安卓应用启动入口类<br/>
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化配置
		AppConfig.initialize();

		Intent intent = new Intent(MainActivity.this, HomeActivity.class);
		this.startActivity(intent);

		finish();
	}

}
