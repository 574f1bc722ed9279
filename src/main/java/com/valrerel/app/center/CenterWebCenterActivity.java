/*
 * Opens the portal's user-center page in a full-screen WebView with JavaScript on. The host comes
 * from BaseConfig, so it must be set before this page starts.
 */
package com.valrerel.app.center;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrerel.app.BaseActivity;
import com.valrerel.app.util.BaseConfig;

/**
 * 用户中心：在 WebView 中显示门户的用户中心页，登录由门户页面完成
 */
public class CenterWebCenterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页内链接留在这个 WebView 中
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl("http://" + BaseConfig.host + "/user/center/");
	}
}
