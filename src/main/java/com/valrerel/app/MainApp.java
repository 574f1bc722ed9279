package com.valrerel.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.valrerel.app.data.ChannelData;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：启动时载入的配置，当前打开的频道，文章的已读状态
 */
public class MainApp extends Application {

	private static MainApp instance;

	public List<String> pages = new ArrayList<String>();
	public List<String> bgColors = new ArrayList<String>();
	public String indexImgSize;
	public String listImgSize;
	public String searchUrl;
	public String familyTitle = "";
	public List<String> family = new ArrayList<String>();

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
		instance = this;
		readArticles = getSharedPreferences("read_articles", MODE_PRIVATE);
	}

	public boolean isArticleRead(int channelId, int articleId) {
		return readArticles.getBoolean(channelId + "/" + articleId, false);
	}

	public void markArticleRead(int channelId, int articleId) {
		readArticles.edit().putBoolean(channelId + "/" + articleId, true).apply();
	}
}
