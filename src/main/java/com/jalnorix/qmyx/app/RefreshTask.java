/*
 * Refreshes channel config and then data off the main thread and reports a code: 1 when both
 * succeed, -1 when only config succeeds, 0 when config fails.
 */
package com.jalnorix.qmyx.app;

import android.os.AsyncTask;

import com.valrerel.app.util.ToastUtils;

/**
 * RefreshTask<br/>
 * 由RefreshListener调用<br/>
 * <p>
 * 返回:0配置刷新失败,1加载完成,-1数据刷新失败
 * </p>
 */
class RefreshTask extends AsyncTask<Void, Void, Integer> {

	RefreshTask(RefreshListener refreshListener) {
		this.owner = refreshListener;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// The data refresh runs only if the config refresh returns true.
		return (owner.channelData.refreshConfig()) ? // 刷新配置
				((owner.channelData.refreshData()) ? // 刷新数据
				1 :
						-1) :
				0;
	}

	@Override
	protected void onPostExecute(Integer code) {
		// Closed before the switch, so the refresh animation stops for every outcome.
		owner.listView.onRefreshComplete();// 刷新完毕，关闭刷新动画
		switch (code) {
		case 1:// 加载完成
			owner.adapter.notifyDataSetChanged();
			break;
		case -1:// 刷新失败
			ToastUtils.show(owner.fragment.getActivity(), owner.fragment.getString(R.string.refresh_error));
			break;
		case 0:// 加载失败
			owner.listView.onRefreshFailed();
			break;
		}
	}

	final RefreshListener owner;
}
