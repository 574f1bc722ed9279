/*
 * Opens the article for a tapped channel row through the row's ArticleViewHolder, which
 * ChannelAdapter.getView stored as the view tag.
 */
package com.jalnorix.qmyx.app;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击 频道文章事件
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final ChannelFragment fragment;

	ItemClickListener(ChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		position -= fragment.categoryList.getHeaderViewsCount();
		ArticleViewHolder viewHolder = (ArticleViewHolder) view.getTag();
		viewHolder.openArticle();
	}
}
