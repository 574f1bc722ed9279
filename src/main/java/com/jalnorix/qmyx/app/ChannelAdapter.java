/*
 * Adapts ChannelData to the channel list. Each row is inflated once and then reused through an
 * ArticleViewHolder kept in the row's tag.
 */
package com.jalnorix.qmyx.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrerel.app.data.ChannelData;

/**
 * ChannelAdapter
 * <p>
 * 类别列表适配器
 * </p>
 */
public class ChannelAdapter extends BaseAdapter {

	public ChannelAdapter(Context c, ChannelData channelData) {
		context = c;
		this.channelData = channelData;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		// A null ChannelData is shown as an empty list.
		return channelData == null ? 0 : channelData.getCount();
	}

	@Override
	public Object getItem(int position) {
		return channelData == null ? null : channelData.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return channelData == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		// A row is inflated only when the list has none to recycle. A reused row's holder is read
		// back from its tag, so every row built here must get its tag set.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.channel_list_item, null);
			holder = new ArticleViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}

	private LayoutInflater inflater;
	int selectedPosition = -1;

	private Context context = null;
	ChannelData channelData;
}
