/*
 * Waits until the channel page has a banner title and at least one list row, then prints the
 * banner, each row's title and post time numbered from 1, and the text of the latest toast.
 */
package com.jalnorix.qmyx.app;

import com.valrerel.app.json.ArticleInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, not a test (its name is not one that the test run picks up): runs the app
 * from MainActivity under Robolectric with the portal stand-in serving, lets startup, banners and
 * the list load, and prints what the home screen shows.
 */
public class HomeStart extends Host {

	@Test
	public void run() {
		ChannelFragment channel = start().homeFragment;
		// start() only waits for the adapter to exist, so the banner and rows can still be
		// arriving from background threads and are polled here.
		waitFor(() -> channel.bannerTitle.length() > 0 && channel.categoryList.getCount() > 0);
		System.out.println("== home screen ==");
		System.out.println("banner: " + channel.bannerTitle.getText());
		for (int i = 0; i < channel.categoryList.getCount(); i++) {
			ArticleInfo row = (ArticleInfo) channel.categoryList.getItemAtPosition(i);
			System.out.println("row " + (i + 1) + ": " + row.title + "  " + row.posttime);
		}
		// Prints null when no toast has been shown.
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
