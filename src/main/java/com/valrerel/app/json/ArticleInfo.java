/*
 * Wraps one article's JSON object. Fields are copied with opt getters, so missing keys become 0 or
 * empty strings. The object itself is kept so the cache can be rewritten from it unchanged.
 */
package com.valrerel.app.json;

import org.json.JSONObject;

/**
 * 文章；type 为 1 时是视频，videourl 是其地址
 */
public class ArticleInfo {

	public int id;

	public String title;

	public String posttime;

	public int type;

	public String videourl;

	/** 正文 */
	public String content;

	/** 原始数据，写缓存时原样保存 */
	public final JSONObject json;

	public ArticleInfo(JSONObject json) {
		this.json = json;
		// A missing id reads as 0, so ChannelData's duplicate check treats all such articles as a
		// single one.
		id = json.optInt("id");
		title = json.optString("title");
		posttime = json.optString("posttime");
		type = json.optInt("type");
		videourl = json.optString("videourl");
		content = json.optString("content");
	}
}
