/*
 * Reads a banner's title and image URL from JSON; each is empty when absent.
 */
package com.valrerel.app.json;

import org.json.JSONObject;

/**
 * 焦点图：标题和图片地址
 */
public class BannerInfo {

	public String title;

	public String img;

	public BannerInfo(JSONObject json) {
		title = json.optString("title");
		img = json.optString("img");
	}
}
