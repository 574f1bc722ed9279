/*
 * Robolectric tests of the home page buttons. Each click's started intent is captured, and the
 * target activity is built from it. The tests then check its title, listed article titles, loaded
 * URL or close handling.
 */
package com.jalnorix.qmyx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.valrerel.app.ArticleListActivity;
import com.valrerel.app.center.CenterWebCenterActivity;
import com.valrerel.app.json.ArticleInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 频道按钮，搜索，手册，用户中心 */
public class ButtonsTest extends Host {

	HomeActivity home;

	ChannelFragment channel;

	@Before
	public void startHome() {
		home = start();
		channel = home.homeFragment;
	}

	/** 打开主页启动的页面 */
	<T extends Activity> T next(Class<T> type) {
		// getNextStartedActivity consumes the intent and returns null when nothing was started, so
		// each call checks one start.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, which for ArticleListActivity starts its first
		// LoadTask.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 用代码建立内容的页面：它的唯一视图 */
	static View contentOf(Activity page) {
		// Pages that call setContentView with a view get that view as the content frame's only
		// child.
		return ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** 列表页等到有 count 篇文章，返回其标题 */
	static String titles(Activity page, int count) {
		ListView list = (ListView) contentOf(page);
		// The list fills only after the background load's post reaches the main thread, so this
		// waits for it.
		waitFor(() -> list.getCount() == count);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < count; i++)
			titles.append(((ArticleInfo) list.getItemAtPosition(i)).title).append(';');
		return titles.toString();
	}

	@Test
	public void channelButtonListsItsArticles() {
		channel.newsButton.performClick();
		ArticleListActivity page = next(ArticleListActivity.class);
		assertEquals("游戏资讯", page.getTitle());
		assertEquals("冬季版本更新公告;跨服争霸赛规则说明;七日礼包活动开启;", titles(page, 3));
	}

	@Test
	public void searchListsMatchingArticles() {
		channel.searchInput.setText("副本 第");
		channel.searchIcon.performClick();
		ArticleListActivity page = next(ArticleListActivity.class);
		assertEquals("困难副本 第五章打法;普通副本 第一章打法;", titles(page, 2));
	}

	@Test
	public void emptySearchDoesNothing() {
		channel.searchIcon.performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void handbookShowsAssetAndCloses() {
		channel.handbookButton.performClick();
		PageHandBookActivity handbook = next(PageHandBookActivity.class);
		WebView web = (WebView) handbook.findViewById(R.id.web_1);
		assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
		// false means ordinary links load inside the WebView, while the close scheme returns true
		// and finishes the page.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.portal.example/"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tq://close"));
		assertTrue(handbook.isFinishing());
	}

	@Test
	public void feedbackButtonOpensUserCenter() {
		channel.feedbackButton.performClick();
		WebView web = (WebView) contentOf(next(CenterWebCenterActivity.class));
		// The expected address is the user-center path on the test's portal host.
		assertEquals("http://qmyx.portal.example/user/center/", shadowOf(web).getLastLoadedUrl());
	}
}
