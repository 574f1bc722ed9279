/*
 * Turns the portal config JSON into strings and lists. A missing key, or an array key holding
 * something else, gives an empty string or an empty list, never null. A config built from an empty
 * object therefore works as a default.
 */
package com.valrerel.app.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用配置：预加载的页面、背景色、图片尺寸、搜索地址和同系列应用
 */
public class ConfigInfo {

	public List<String> pages;

	public List<String> bgcolors;

	public String indeximgsize;

	public String listimgsize;

	public String search_url;

	public String family_title;

	public List<String> family;

	/** 缺的项为空串或空列表 */
	public ConfigInfo(JSONObject json) {
		pages = strings(json.optJSONArray("pages"));
		bgcolors = strings(json.optJSONArray("bgcolors"));
		indeximgsize = json.optString("indeximgsize");
		listimgsize = json.optString("listimgsize");
		search_url = json.optString("search_url");
		family_title = json.optString("family_title");
		family = strings(json.optJSONArray("family"));
	}

	private static List<String> strings(JSONArray array) {
		List<String> list = new ArrayList<String>();
		// Checking for null in the loop condition makes a missing array yield an empty list;
		// optString converts elements that are not strings.
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(array.optString(i));
		return list;
	}
}
