/*
 * Holds the home page's banner list. load fills it from the cache on the caller's thread.
 * fetchBanners blocks on the portal and replaces the list only when the reply parses, then caches
 * the raw text.
 */
package com.valrerel.app.data;

import android.content.Context;

import com.valrerel.app.json.BannerInfo;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据：焦点图列表，缓存的先用，门户的到达后替换
 */
public class IndexDataSource {

	final String url;

	final AppHelper helper;

	List<BannerInfo> banners = new ArrayList<BannerInfo>();

	public IndexDataSource(Context context, String url) {
		this.url = url;
		this.helper = AppHelper.getInstance(context);
	}

	/** 读上次取得的焦点图 */
	public void load() {
		String text = helper.readCache(url);
		if (text == null)
			return;
		try {
			// After a parse error the current list stays.
			banners = AppHelper.parseList(text, BannerInfo::new);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 焦点图列表，从不为 null */
	public List<BannerInfo> getBanners() {
		return banners;
	}

	/** 从门户取焦点图并缓存；失败时仍是原来的列表 */
	public List<BannerInfo> fetchBanners() {
		try {
			String text = helper.download(url);
			// The list is replaced before the cache write, so text that fails to parse is never
			// cached. A failed download or parse leaves both the list and the cache unchanged and
			// returns the same list object.
			banners = AppHelper.parseList(text, BannerInfo::new);
			helper.writeCache(url, text);
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
		return banners;
	}
}
