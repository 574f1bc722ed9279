/*
 * Plain holder for a channel's id and article-list URL, filled in by callers.
 */
package com.valrerel.app.json;

/**
 * 频道：编号和文章列表地址
 */
public class ChannelInfo {

	public int id;

	public String url;
}
