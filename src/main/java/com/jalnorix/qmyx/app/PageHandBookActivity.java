/*
 * Shows a bundled HTML handbook page in a WebView. The view spans the screen width at a fixed
 * design aspect ratio, and the page is chosen by the integer handbook extra that
 * ChannelClickListener sends.
 */
package com.jalnorix.qmyx.app;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.valrerel.app.BaseActivity;

/**
 * PageHandBookActivity 用于显示手册页面<br/>
 */
public class PageHandBookActivity extends BaseActivity {
	private Context context;

	/**
	 * Only the ratio of these two values is used.
	 */
	float designWidth = 640;
	float designHeight = 870;

	private DisplayMetrics displayMetrics;

	// 页面布局和WebView
	private WebView webView;

	private void loadPage(int typeId) {
		webView = (WebView) findViewById(R.id.web_1);

		// The height keeps the 870:640 ratio at full width. A 720-pixel-wide screen gives 870 /
		// 640 × 720 = 978.75, which the cast truncates to 978.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				displayMetrics.widthPixels,
				(int) (designHeight / designWidth * displayMetrics.widthPixels));
		webView.setLayoutParams(layoutParams);

		webView.setBackgroundColor(Color.BLACK);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new CloseLinkWebViewClient(this));

		String filename = "";
		switch (typeId) {
		// 切换显示，加载相应asset页面
		case 1:
			filename = "index.html";
			break;
		default:
			break;
		}

		webView.loadUrl("file:///android_asset/" + filename);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_handbook);
		context = this;
		displayMetrics = getResources().getDisplayMetrics();
		// A missing extra defaults to 1, the index page.
		int handbook = getIntent().getIntExtra("handbook", 1);
		loadPage(handbook);
	}
}
