/*
 * Draws one dot per banner along the right edge and shows the dot at the ViewFlow's position,
 * modulo the count, in white. ViewFlow links itself through setFlowIndicator and calls refresh
 * after each change.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播指示：每张焦点图一个圆点，显示中的一张用白色标出
 */
public class ViewFlowCircleIndicator extends View {

	ViewFlow viewFlow;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ViewFlowCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 标出的圆点，没有焦点图时为 -1 */
	public int markedCircle() {
		// Example: position 4 with 3 banners marks dot 1. With no link or a sideBuffer of 0 it
		// returns -1, so no dot is white.
		return viewFlow == null || viewFlow.sideBuffer == 0 ? -1 : viewFlow.position % viewFlow.sideBuffer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = viewFlow == null ? 0 : viewFlow.sideBuffer;
		int marked = markedCircle();
		// A radius of one third of the height fits the dots vertically with room to spare.
		float radius = getHeight() / 3f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == marked ? Color.WHITE : Color.GRAY);
			// Dot centers are three radii apart and right-aligned. With count 3 and radius 10 they
			// fall at width-90, width-60 and width-30.
			canvas.drawCircle(getWidth() - (count - i) * radius * 3, getHeight() / 2f, radius, paint);
		}
	}

	/** 焦点图列表或位置变化后重画 */
	public void refresh() {
		// invalidate only schedules onDraw for the next frame.
		invalidate();
	}
}
