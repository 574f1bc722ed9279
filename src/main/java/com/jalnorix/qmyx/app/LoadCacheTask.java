/*
 * Loads more channel data on a background thread, and tells the channel adapter to redraw only on
 * success. ChannelFragment.loadCachedChannels starts it after the first load.
 */
package com.jalnorix.qmyx.app;

import android.os.AsyncTask;

/**
 * LoadCacheTask <br/>
 * <p>
 * 加载频道数据，成功时刷新列表
 * </p>
 */
class LoadCacheTask extends AsyncTask<Void, Void, Boolean> {

	final ChannelFragment fragment;

	LoadCacheTask(ChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return fragment.channelData.loadMoreData();
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (success)
			// 若是成功操作，通知适配器更新栏目
			fragment.categoryAdapter.notifyDataSetChanged();
	}
}
