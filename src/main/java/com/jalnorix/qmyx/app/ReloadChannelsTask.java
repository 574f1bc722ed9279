/*
 * Runs ChannelData.loadData in the background. Then, on the main thread, it redraws the list and
 * starts LoadCacheTask, so the two loads run one after the other.
 */
package com.jalnorix.qmyx.app;

import android.os.AsyncTask;

/**
 * ReloadChannelsTask<br/>
 * 重新加载列表<br/>
 * <p>
 * 完成后刷新列表并启动 LoadCacheTask
 * </p>
 */
class ReloadChannelsTask extends AsyncTask<Void, Void, Void> {

	final ChannelFragment fragment;

	ReloadChannelsTask(ChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		fragment.channelData.loadData();
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		fragment.categoryAdapter.notifyDataSetChanged();
		fragment.loadCachedChannels();
	}

	@Override
	protected void onPreExecute() {
	}
}
