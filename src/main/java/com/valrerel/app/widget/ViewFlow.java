/*
 * Shows one view from an Adapter at a position that only grows, reusing the shown view through
 * getView's convertView argument. autoFlow moves one position every timeSpan and reschedules
 * itself. A linked ViewFlowCircleIndicator is redrawn after each change. The adapter wraps
 * positions itself, and sideBuffer tells the indicator how many distinct items exist.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 轮播视图：显示适配器在当前位置的视图，自动轮播时每个时间间隔前进一个位置
 */
public class ViewFlow extends FrameLayout {

	Adapter adapter;

	/** 一轮的位置数，即焦点图数 */
	int sideBuffer;

	int position;

	long timeSpan;

	ViewFlowCircleIndicator indicator;

	/** 显示中的视图，绑定下一个位置时重用 */
	View current;

	final Runnable autoFlow = new Runnable() {
		@Override
		public void run() {
			// position is never wrapped here; the indicator and BannerViewHolder take it modulo
			// the banner count.
			setSelection(position + 1);
			// Reposts itself, so a single startAutoFlow keeps the carousel moving until its
			// callbacks are removed.
			postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
	}

	public void setSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	public void setFlowIndicator(ViewFlowCircleIndicator indicator) {
		this.indicator = indicator;
		// Two-way link: the indicator reads sideBuffer and position from this view.
		indicator.viewFlow = this;
	}

	/** 显示并绑定 position 处的视图 */
	public void setSelection(int position) {
		this.position = position;
		View view = adapter.getView(position, current, this);
		// A different view replaces the old child; a reused view was rebound in place and stays.
		if (view != current) {
			removeAllViews();
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			current = view;
		}
		if (indicator != null)
			indicator.refresh();
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlow() {
		// Removing first keeps repeated starts from running several loops at once.
		removeCallbacks(autoFlow);
		postDelayed(autoFlow, timeSpan);
	}
}
