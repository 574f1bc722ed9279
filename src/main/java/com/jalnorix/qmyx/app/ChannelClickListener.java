/*
 * Maps taps on the six channel buttons and the search icon to a category id, title and list URL,
 * then asks ChannelFragment to open the article list. The handbook button opens
 * PageHandBookActivity directly instead.
 */
package com.jalnorix.qmyx.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valrerel.app.util.StringUtil;

/**
 * 频道按钮和搜索事件：打开文章列表、搜索文章
 */
class ChannelClickListener implements View.OnClickListener {

	final ChannelFragment fragment;

	ChannelClickListener(ChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.image_search) {
			// An empty search box makes the tap do nothing, so no list opens with an empty query.
			if (StringUtil.isEmpty(fragment.searchInput.getText().toString()))// no search word
				return;
		}
		int categoryId = 0;
		boolean searchable = false;
		int id = view.getId();
		// The button's tag supplies the list title, so every wired view needs a non-null tag or
		// toString throws.
		String name = view.getTag().toString();
		String url = "";
		switch (id) {
		case R.id.button_1:
			categoryId = 1;
			url = "http://www.portal.example/api/qmyx/cat/?id=游戏资讯";
			break;
		case R.id.button_2:
			categoryId = 2;
			url = "http://www.portal.example/api/qmyx/cat/?id=进阶攻略";
			break;
		case R.id.button_3:
			categoryId = 3;
			url = "http://www.portal.example/api/qmyx/cat/?id=入门攻略";
			break;
		case R.id.button_4:
			// Id 0 marks the handbook case, and the check at the end uses it to skip openChannel.
			categoryId = 0;
			Intent intent = new Intent(fragment.activity, PageHandBookActivity.class);
			intent.putExtra("handbook", 1);
			fragment.startActivity(intent);
			break;
		case R.id.button_5:
			categoryId = 5;
			url = "http://www.portal.example/api/qmyx/cat/?id=英雄装备";
			break;
		case R.id.button_6:
			categoryId = 6;
			url = "http://www.portal.example/api/qmyx/cat/?id=副本攻略";
			break;
		case R.id.image_search:
			// Search results are passed with category id -1 and the searchable flag set.
			categoryId = -1;
			// The query is URL-encoded, so spaces, & and non-ASCII reach the search as typed.
			url = "http://www.portal.example/api/qmyx/search/?q=" + Uri.encode(fragment.searchInput.getText().toString());
			searchable = true;
			break;
		default:
			return;
		}
		if (categoryId != 0) {
			fragment.openChannel(categoryId, name, url, searchable);
		}
	}
}
