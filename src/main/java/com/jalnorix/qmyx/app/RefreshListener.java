/*
 * Bridges the channel list's refresh and load-more callbacks to RefreshTask and LoadMoreTask. It
 * holds the fragment, list, adapter and data that those tasks read through it.
 */
package com.jalnorix.qmyx.app;

import com.valrerel.app.data.ChannelData;
import com.valrerel.app.widget.MyListView;
import com.valrerel.app.widget.OnRefreshListener;

/**
 * RefreshListener<br/>
 * 频道列表的刷新与加载更多监听器<br/>
 */
class RefreshListener implements OnRefreshListener {
	public RefreshListener(ChannelFragment fragment, MyListView listView, ChannelAdapter adapter,
			ChannelData channelData) {
		this.fragment = fragment;
		this.listView = listView;
		this.adapter = adapter;
		this.channelData = channelData;
	}

	@Override
	public void onRefresh() {
		// A new task is created per callback, since an AsyncTask instance can run only once.
		RefreshTask newRefreshTask = new RefreshTask(this);
		newRefreshTask.execute();
	}

	@Override
	public void onLoadMore() {
		LoadMoreTask task = new LoadMoreTask(this);
		task.execute();
	}

	final ChannelFragment fragment;

	MyListView listView;

	ChannelAdapter adapter;

	ChannelData channelData;
}
