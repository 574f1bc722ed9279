/*
 * Keeps one channel's article list and page counter. loadData fills the list from the cache,
 * refreshData fetches page 1 and replaces it, and loadMoreData fetches the next page and appends
 * articles not yet shown. The fetch methods block and belong on a background thread. The shown
 * list is swapped only on the main thread through AppHelper's handler, so a caller notified after
 * its task finishes sees the new list.
 */
package com.valrerel.app.data;

import android.content.Context;

import com.valrerel.app.json.ArticleInfo;
import com.valrerel.app.json.ChannelInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 频道数据：频道的文章列表，先读缓存，再从门户按页加载
 */
public class ChannelData {

	final Context context;

	final ChannelInfo channel;

	final AppHelper helper;

	/** 显示中的列表；新列表在主线程整体替换，列表视图随后才被通知 */
	List<ArticleInfo> articles = new ArrayList<ArticleInfo>();

	/** 本次从门户取得的页数 */
	int page;

	/** 上次加载更多新增的文章数 */
	public int updateCount;

	public ChannelData(Context context, ChannelInfo channel) {
		this.context = context;
		this.channel = channel;
		this.helper = AppHelper.getInstance(context);
	}

	public int getCount() {
		return articles.size();
	}

	public Object getItem(int position) {
		return getArticle(position);
	}

	public ArticleInfo getArticle(int position) {
		// Throws IndexOutOfBoundsException for a position outside the shown list.
		return articles.get(position);
	}

	public ChannelInfo getChannel() {
		return channel;
	}

	/** 读缓存的列表 */
	public void loadData() {
		// The cache key is the channel URL without a page parameter; it holds every page merged so
		// far.
		String text = helper.readCache(channel.url);
		if (text == null)
			return;
		try {
			// The swap happens later on the main thread. page is not set here, so the next
			// load-more still fetches page 1.
			publish(AppHelper.parseList(text, ArticleInfo::new));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 取下一页，追加列表中没有的文章并缓存；失败时返回 false */
	public boolean loadMoreData() {
		// Starts from the shown list, so the new page is appended after what is on screen.
		List<ArticleInfo> merged = new ArrayList<ArticleInfo>(articles);
		// Set.add returns false for an id already present, which skips articles already shown or
		// repeated within the page. Example: with ids 1 to 5 shown and a page returning 5, 6 and
		// 7, only 6 and 7 are appended and updateCount is 2.
		Set<Integer> held = new HashSet<Integer>();
		for (ArticleInfo article : merged)
			held.add(article.id);
		try {
			for (ArticleInfo article : fetch(page + 1))
				if (held.add(article.id))
					merged.add(article);
		} catch (IOException | JSONException e) {
			// On failure page and the list stay unchanged, so the next call retries the same page.
			return false;
		}
		// page advances even when the page added nothing new.
		page++;
		updateCount = merged.size() - articles.size();
		save(merged);
		return true;
	}

	/** 重新加载应用配置 */
	public boolean refreshConfig() {
		// Uses a new CacheManager; only the boolean result and the cache file it writes outlast
		// the call.
		return new CacheManager(context).loadConfig();
	}

	/** 重新取第一页，替换列表并缓存 */
	public boolean refreshData() {
		try {
			List<ArticleInfo> first = fetch(1);
			// page is reset only after a successful fetch.
			page = 1;
			save(first);
			return true;
		} catch (IOException | JSONException e) {
			return false;
		}
	}

	private List<ArticleInfo> fetch(int page) throws IOException, JSONException {
		// Uses & when the URL already has a query, so "…/list?c=3" becomes "…/list?c=3&page=2" and
		// a URL without a query gets "?page=2".
		String url = channel.url + (channel.url.contains("?") ? "&" : "?") + "page=" + page;
		return AppHelper.parseList(helper.download(url), ArticleInfo::new);
	}

	private void save(List<ArticleInfo> list) {
		publish(list);
		JSONArray array = new JSONArray();
		for (ArticleInfo article : list)
			array.put(article.json);
		// Stored under the bare channel URL, so the cache holds the whole merged list, not one
		// page.
		helper.writeCache(channel.url, array.toString());
	}

	/** 在主线程换上新列表，排在任务的完成通知之前 */
	private void publish(List<ArticleInfo> list) {
		// Runs after whatever is already queued on the main looper. AsyncTask posts onPostExecute
		// only after doInBackground returns, so that callback sees the new list.
		helper.mainHandler.post(() -> articles = list);
	}
}
