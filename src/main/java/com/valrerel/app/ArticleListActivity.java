/*
 * Lists a channel's or a search's articles in a MyListView, fed by a ChannelAdapter over a
 * ChannelData built from the intent extras. The first load, every scroll-to-end and every
 * pull-down run a LoadTask. The task fetches through ChannelData on a background thread. Back on
 * the main thread it clears the list's busy flag and refreshes the adapter when the fetch
 * succeeded.
 */
package com.valrerel.app;

import android.os.AsyncTask;
import android.os.Bundle;

import com.jalnorix.qmyx.app.ArticleViewHolder;
import com.jalnorix.qmyx.app.ChannelAdapter;
import com.valrerel.app.data.ChannelData;
import com.valrerel.app.json.ChannelInfo;
import com.valrerel.app.widget.MyListView;
import com.valrerel.app.widget.OnRefreshListener;

/**
 * 文章列表页：频道或搜索的文章，频道名作标题；滚到底加载更多，下拉刷新
 */
public class ArticleListActivity extends BaseActivity implements OnRefreshListener {

	MyListView listView;

	ChannelAdapter adapter;

	ChannelData channelData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("channel_name"));
		ChannelInfo channel = new ChannelInfo();
		// A missing extra gives id 0.
		channel.id = getIntent().getIntExtra("channel_id", 0);
		channel.url = getIntent().getStringExtra("channel_url");
		channelData = new ChannelData(this, channel);
		adapter = new ChannelAdapter(this, channelData);
		listView = new MyListView(this, null);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(this);
		// 行的标签是 ChannelAdapter 放的 ArticleViewHolder，由它打开文章
		listView.setOnItemClickListener((parent, view, position, id) -> ((ArticleViewHolder) view.getTag()).openArticle());
		setContentView(listView);
		// The first load is a load-more from page 0, so it fetches page 1 and appends it to the
		// empty list; nothing is read from the cache here.
		new LoadTask(false).execute();
	}

	@Override
	public void onRefresh() {
		new LoadTask(true).execute();
	}

	@Override
	public void onLoadMore() {
		new LoadTask(false).execute();
	}

	/** 后台取第一页（刷新）或下一页，完成后更新列表 */
	class LoadTask extends AsyncTask<Void, Void, Boolean> {

		final boolean refresh;

		LoadTask(boolean refresh) {
			this.refresh = refresh;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs off the main thread. ChannelData posts its new list to the main looper before
			// returning, so that post runs before onPostExecute calls notify.
			return refresh ? channelData.refreshData() : channelData.loadMoreData();
		}

		@Override
		protected void onPostExecute(Boolean success) {
			// The busy flag is cleared even after a failure, so the user can scroll or pull again.
			if (refresh)
				listView.onRefreshComplete();
			else
				listView.onLoadMoreComplete();
			// On failure the adapter is not notified, and the rows stay as they were.
			if (success)
				adapter.notifyDataSetChanged();
		}
	}
}
