/*
 * Prepares offline use. It creates the cache directory, fetches the portal config with a cache
 * fallback, and writes the first page of each configured page into the cache through ChannelData.
 * loadConfig must run before preload, because preload walks config.pages and the initial empty
 * config has none.
 */
package com.valrerel.app.data;

import android.content.Context;

import com.valrerel.app.json.ChannelInfo;
import com.valrerel.app.json.ConfigInfo;
import com.valrerel.app.util.BaseConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * 缓存管理：缓存目录、应用配置和页面预加载
 */
public class CacheManager {

	final Context context;

	final AppHelper helper;

	/** 当前配置；从未取得时是空配置 */
	public ConfigInfo config = new ConfigInfo(new JSONObject());

	public CacheManager(Context context) {
		this.context = context;
		this.helper = AppHelper.getInstance(context);
	}

	public boolean isInitialized() {
		return AppHelper.cacheDir().isDirectory();
	}

	/** 建立缓存目录 */
	public void initialize() throws IOException {
		File dir = AppHelper.cacheDir();
		// mkdirs returns false when the directory already exists, so the isDirectory check keeps
		// that case from being an error.
		if (!dir.mkdirs() && !dir.isDirectory())
			throw new IOException("cannot create " + dir);
	}

	/**
	 * 从门户取配置并缓存，取不到时用缓存的
	 * 
	 * @return 是否取得配置
	 */
	public boolean loadConfig() {
		String url = "http://" + BaseConfig.host + "/api/config/";
		String text;
		try {
			text = helper.download(url);
			// The text is cached as received, before it is parsed.
			helper.writeCache(url, text);
		} catch (IOException e) {
			// Only a failed download falls back to the cache; text stays null when nothing was
			// cached either.
			text = helper.readCache(url);
		}
		if (text == null)
			return false;
		try {
			// On success the config is replaced whole; after a parse error the previous config
			// stays.
			config = new ConfigInfo(new JSONObject(text));
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 预加载配置列出的页面：取各自第一页写入缓存，供以后离线显示 */
	public void preload() {
		for (String url : config.pages) {
			ChannelInfo channel = new ChannelInfo();
			channel.url = url;
			// Each page gets a new ChannelData and blocks on its download in turn. refreshData
			// returns false on failure and the result is ignored, so one unreachable page does not
			// stop the rest.
			new ChannelData(context, channel).refreshData();
		}
	}
}
