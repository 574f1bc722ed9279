/*
 * MyListView calls these on the main thread; each must be answered with the matching completion
 * call, or that gesture stays blocked.
 */
package com.valrerel.app.widget;

/**
 * MyListView 的下拉刷新和加载更多回调
 */
public interface OnRefreshListener {

	void onRefresh();

	void onLoadMore();
}
