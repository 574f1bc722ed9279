/*
 * Robolectric tests of the home article list. They cover the portal's first page and then its
 * cached copy with the portal down, load-more paging and its toasts, pull-down refresh outcomes,
 * and opening a video article versus a text article, with read marks.
 */
package com.jalnorix.qmyx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valrerel.app.ArticleActivity;
import com.valrerel.app.MainApp;
import com.valrerel.app.util.PathConfig;
import com.valrerel.app.widget.MyListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** 首页列表，加载更多，下拉刷新，打开文章 */
public class ChannelListTest extends Host {

	HomeActivity home;

	MyListView list;

	@Before
	public void startHome() {
		home = start();
		list = home.homeFragment.categoryList;
		// Every test starts from the five rows of the first page.
		waitFor(() -> list.getCount() == 5);
	}

	String rowTitle(int position) {
		// getChildAt counts only visible rows, so the adapter position is shifted by the first
		// visible position.
		return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.title))
				.getText().toString();
	}

	@Test
	public void listFromPortalThenFromCache() {
		assertEquals("冬季版本更新公告", rowTitle(0));
		portalDown();
		// A new start with the portal down reads the list the first run cached.
		home = start();
		list = home.homeFragment.categoryList;
		waitFor(() -> list.getCount() == 5);
		assertEquals("冬季版本更新公告", rowTitle(0));
	}

	/** 滚到底，等加载更多的提示 */
	String scrollToEnd() {
		ShadowToast.reset();
		// Selecting the last row triggers MyListView's last-row check, which calls onLoadMore.
		list.setSelection(list.getCount() - 1);
		// The toast comes after the task completes, so waiting on it makes each load finish before
		// the next begins.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void loadMoreToasts() {
		// Trace: 5 rows plus 5 from page 2 gives 10, and page 3 adds 2 more. The next scroll
		// reports failure with the portal up. With the portal down it reports an error and the
		// list stays at 12.
		assertEquals(home.getString(R.string.loadmore_success, 5), scrollToEnd());
		assertEquals(10, list.getCount());
		assertEquals(home.getString(R.string.loadmore_success, 2), scrollToEnd());
		assertEquals(home.getString(R.string.loadmore_fail), scrollToEnd());
		portalDown();
		assertEquals(home.getString(R.string.loadmore_error), scrollToEnd());
		assertEquals(12, list.getCount());
	}

	/** 在列表顶部下拉 */
	void pull() {
		long now = SystemClock.uptimeMillis();
		// The press at y=10 with the first row visible arms the pull. The release at y=300 is 290
		// pixels lower, well past 60dp at the default density.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300, 0));
	}

	@Test
	public void refreshOutcomes() throws Exception {
		list.setPulldownRefreshEnable(true);
		scrollToEnd();
		// Scrolls back to the top so the pull's press sees the first row.
		list.setSelection(0);
		waitFor(() -> list.getFirstVisiblePosition() == 0);

		// 0：门户不通，也没有缓存的配置；列表不变，没有提示
		portalDown();
		// Deletes every cache file, so neither config nor list can come from the cache.
		for (File cached : new File(PathConfig.appDir, "cache").listFiles())
			cached.delete();
		ShadowToast.reset();
		pull();
		// Gives the background task time to fail, then idles the main looper so its completion
		// runs.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(10, list.getCount());

		// 1：可以再次下拉，第一页替换了列表
		portalUp();
		// This pull works only because the failed refresh cleared the busy flag.
		pull();
		// The refresh replaces the ten rows with the five of page 1.
		waitFor(() -> list.getCount() == 5);

		// -1：配置用刚缓存的，数据取不到
		portalDown();
		pull();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(home.getString(R.string.refresh_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openVideoThenTextArticle() {
		// 第 2 篇是视频：交给视频播放器
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent video = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://www.portal.example/video/111.mp4", video.getDataString());
		assertEquals("video/*", video.getType());
		// The mark uses channel 0 and the article's id, the "0/111" key.
		assertTrue(MainApp.getInstance().isArticleRead(0, 111));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent text = shadowOf(home).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), text.getComponent().getClassName());
		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, text).setup().get();
		assertEquals("冬季版本更新公告", ((TextView) article.findViewById(R.id.title)).getText().toString());
		assertEquals("2026-12-14 10:00", ((TextView) article.findViewById(R.id.posttime)).getText().toString());
		assertTrue(((TextView) article.findViewById(R.id.body)).getText().toString().startsWith("新增雪原地图"));

		// Both titles end up with the same read color after the list redraws, showing that both
		// clicks marked their articles.
		waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.title)).getCurrentTextColor() == Color.parseColor("#ff6464"));
		assertEquals(Color.parseColor("#ff6464"), ((TextView) list.getChildAt(1).findViewById(R.id.title)).getCurrentTextColor());
	}
}
