/*
 * Stacks optional left and right panels under a SlidingView holding the center content. Opening a
 * side shows that panel and slides the center aside by four fifths of the menu width. Closing
 * hides the panel and slides the center back. Only one side is open at a time, and openSide
 * records which.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：左右两侧的视图在下，中间视图在上，打开一侧时中间视图移开
 */
public class SlidingMenu extends FrameLayout {

	View leftView;

	View rightView;

	/** 打开的一侧，没有时为 null */
	View openSide;

	final SlidingView slidingView;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		slidingView = new SlidingView(context);
	}

	public void setLeftView(View view) {
		leftView = addSide(view);
	}

	public void setRightView(View view) {
		rightView = addSide(view);
	}

	private View addSide(View view) {
		view.setVisibility(GONE);
		// Index 0 keeps each side panel below the center view, even when it is added after it.
		addView(view, 0);
		return view;
	}

	public void setCenterView(View view) {
		slidingView.addView(view);
		// Call once only; the SlidingView cannot be added to a second parent.
		addView(slidingView);
	}

	public SlidingView getSlidingView() {
		return slidingView;
	}

	public boolean isSideOpen() {
		return openSide != null;
	}

	public void showLeftView() {
		// Direction 1 moves the center to the right, uncovering the left panel.
		showSide(leftView, 1);
	}

	public void showCenterView() {
		if (openSide != null)
			openSide.setVisibility(GONE);
		openSide = null;
		// Also works when nothing is open.
		slidingView.setTranslationX(0);
	}

	/** 显示一侧，中间视图向 direction 方向移开宽度的 4/5 */
	private void showSide(View side, int direction) {
		// Closes any open panel first, so only one side is ever visible.
		showCenterView();
		side.setVisibility(VISIBLE);
		openSide = side;
		// Example: a width of 1080 moves the center 864 pixels, to the right for the left side and
		// to the left for the right side. Before layout the width is 0, so the center does not
		// move.
		slidingView.setTranslationX(direction * getWidth() * 4 / 5f);
	}

	/**
	 * 中间视图的容器：允许时，横向滑动打开或关闭两侧
	 */
	public class SlidingView extends FrameLayout {

		boolean sideEnable = true;

		float downX;

		SlidingView(Context context) {
			super(context);
		}

		public void setSideEnable(boolean enable) {
			sideEnable = enable;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Only records the press. Interception happens on a move beyond the slop, so taps
				// still reach the center content.
				downX = event.getX();
			} else if (sideEnable && event.getAction() == MotionEvent.ACTION_MOVE) {
				float dx = event.getX() - downX;
				// Only horizontal distance counts, so a mostly vertical scroll stays with the
				// children.
				if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					// 一侧开着时滑动关上它，否则向右滑开左侧、向左滑开右侧
					if (isSideOpen())
						showCenterView();
					else
						showSide(dx > 0 ? leftView : rightView, dx > 0 ? 1 : -1);
					// Returning true takes the rest of the gesture. Later events skip this method,
					// so a gesture toggles the menu once at most.
					return true;
				}
			}
			return false;
		}
	}
}
