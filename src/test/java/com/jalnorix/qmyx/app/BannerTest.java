/*
 * Robolectric tests of the home banner carousel. Portal banners appear with the first title and
 * the first dot marked, and the downloaded image replaces the default. Six seconds of main-looper
 * time move to the second banner. A later start with the portal down keeps the cached banner list
 * object.
 */
package com.jalnorix.qmyx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.valrerel.app.json.BannerInfo;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

/** 焦点图轮播 */
public class BannerTest extends Host {

	@Test
	public void portalBannersShowAndAdvance() {
		HomeActivity home = start();
		ChannelFragment channel = home.homeFragment;
		waitFor(() -> home.banners.size() == 3);
		assertEquals("新版本“群侠归来”今日上线", channel.bannerTitle.getText().toString());
		assertEquals(0, channel.bannerIndicator.markedCircle());
		ImageView image = (ImageView) channel.bannerFlow.findViewById(R.id.image_banner);
		// 门户的图 64 像素宽，默认图 48
		waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);

		// Advancing the main looper 6000 ms runs the pending autoFlow post, which moves one
		// position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
		assertEquals("跨服争霸赛报名开启", channel.bannerTitle.getText().toString());
		assertEquals(1, channel.bannerIndicator.markedCircle());
	}

	@Test
	public void failedFetchKeepsCachedBanners() throws InterruptedException {
		// The first start fills the cache that the second start reads.
		waitFor(() -> start().banners.size() == 3);
		portalDown();

		HomeActivity home = start();
		List<BannerInfo> cached = home.banners;
		assertEquals(3, cached.size());
		// 取焦点图的线程很快被拒绝，之后 MainHandler 刷新焦点图
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// assertSame shows the failed fetch kept the very same list object, not a reparsed copy.
		assertSame(cached, home.banners);
		assertEquals("新版本“群侠归来”今日上线", home.homeFragment.bannerTitle.getText().toString());
	}
}
