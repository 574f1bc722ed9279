/*
 * Runs ChannelData.loadMoreData off the main thread for the list's load-more action, then shows
 * one of three toasts: error, count of updates, or nothing new.
 */
package com.jalnorix.qmyx.app;

import android.os.AsyncTask;

import com.valrerel.app.util.ToastUtils;

/**
 * LoadMoreTask <br/>
 * 由RefreshListener调用，加载更多并提示结果<br/>
 */
class LoadMoreTask extends AsyncTask<Void, Void, Boolean> {
	public LoadMoreTask(RefreshListener listener) {
		this.owner = listener;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return owner.channelData.loadMoreData();
	}

	@Override
	protected void onPostExecute(Boolean isDataSuccess) {
		// The indicator is closed before the result is checked, so it also stops on failure.
		owner.listView.onLoadMoreComplete();// 加载完毕，关闭加载动画
		if (!isDataSuccess) {// 加载失败
			ToastUtils.show(owner.fragment.activity, owner.fragment.getString(R.string.loadmore_error));
			return;
		}
		// A successful load whose updateCount is 0 falls through to the nothing-new toast.
		if (owner.channelData.updateCount > 0) {// 更新成功
			owner.adapter.notifyDataSetChanged();
			ToastUtils.show(owner.fragment.activity,
					owner.fragment.getString(R.string.loadmore_success, owner.channelData.updateCount));
			return;
		}
		// 没有新数据
		ToastUtils.show(owner.fragment.activity, owner.fragment.getString(R.string.loadmore_fail));
		return;
	}

	final RefreshListener owner;
}
