/*
 * Holds process-wide state. It keeps a static instance, set in onCreate, for code without a
 * Context; config values; the channel an article page reads; and read marks kept in a private
 * preferences file that outlives restarts.
 */
package com.valrerel.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.valrerel.app.data.ChannelData;

import java.util.List;

/**
 * 应用：启动时载入的配置，当前打开的频道，文章的已读状态
 */
public class MainApp extends Application {

	private static MainApp instance;

	/** 启动时从配置取得 */
	public List<String> pages;
	public List<String> bgColors;
	public String indexImgSize;
	public String listImgSize;
	public String searchUrl;
	public String familyTitle;
	public List<String> family;

	/** 文章页读取的频道 */
	public ChannelData currentChannelData;

	/** 已读文章，跨启动保存 */
	private SharedPreferences readArticles;

	public static MainApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		readArticles = getSharedPreferences("read_articles", MODE_PRIVATE);
	}

	public boolean isArticleRead(int channelId, int articleId) {
		// Keys take the form "channelId/articleId", so channel 0 article 111 gives "0/111"; an
		// unmarked article reads as false.
		return readArticles.getBoolean(channelId + "/" + articleId, false);
	}

	public void markArticleRead(int channelId, int articleId) {
		// apply writes to disk in the background, but the in-memory preferences see the mark at
		// once.
		readArticles.edit().putBoolean(channelId + "/" + articleId, true).apply();
	}
}
