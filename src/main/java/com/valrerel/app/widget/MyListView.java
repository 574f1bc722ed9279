/*
 * A ListView that calls an OnRefreshListener. onLoadMore fires when a scroll leaves the last row
 * visible. onRefresh fires on a long enough downward drag that began with the first row visible.
 * Each callback sets a busy flag that blocks repeats until the owner calls the matching completion
 * method.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 列表：滚到底时加载更多，在顶部下拉时刷新；每种在完成前只触发一次
 */
public class MyListView extends ListView {

	OnRefreshListener listener;

	boolean pulldownRefreshEnable = true;

	boolean loadingMore;

	boolean refreshing;

	/** 按下时的纵坐标，不在顶部按下时为 -1 */
	float downY = -1;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setPulldownRefreshEnable(boolean enable) {
		pulldownRefreshEnable = enable;
	}

	/** 列表每次滚动或重新布局后调用：最后一行露出时加载更多 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int total = getCount();
		// total > 0 keeps an empty list from loading more. Example: with 5 rows and last visible
		// position 4, onLoadMore fires once, and later scroll events are ignored until
		// onLoadMoreComplete.
		if (total > 0 && getLastVisiblePosition() == total - 1 && !loadingMore && listener != null) {
			loadingMore = true;
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The first row is checked only at press time; -1 turns off the pull test for this
			// gesture.
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
			// 拉下超过 60dp 算一次下拉刷新
			boolean pulled = event.getY() - downY > 60 * getResources().getDisplayMetrics().density;
			// Example: at density 2 the finger must end more than 120 pixels below where it
			// pressed.
			if (pulled && pulldownRefreshEnable && !refreshing && listener != null) {
				refreshing = true;
				listener.onRefresh();
			}
		}
		// Every event still goes to ListView, so normal scrolling and clicks keep working.
		return super.onTouchEvent(event);
	}

	/** 加载更多结束，可再次触发 */
	public void onLoadMoreComplete() {
		loadingMore = false;
	}

	/** 刷新结束，可再次下拉 */
	public void onRefreshComplete() {
		refreshing = false;
	}

	/** 刷新失败，同样可再次下拉 */
	public void onRefreshFailed() {
		// Has the same effect as onRefreshComplete.
		refreshing = false;
	}
}
