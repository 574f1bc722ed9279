/*
 * Supplies banner pages to a ViewFlow. It reports Integer.MAX_VALUE items so the flow can keep
 * scrolling, and inflates each page once, then reuses it through a BannerViewHolder kept in its
 * tag.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrerel.app.R;
import com.valrerel.app.data.AppHelper;
import com.valrerel.app.json.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * BannerAdapter
 * <p>
 * 焦点图适配器(可轮播)
 * </p>
 */
public class BannerAdapter extends BaseAdapter {

	public BannerAdapter(Context context, List<BannerInfo> banners, TextView titleView) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.banners = banners;
		this.titleView = titleView;
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_banner);
		appHelper = AppHelper.getInstance(context);
	}

	/**
	 * Replaces only the list reference; ChannelFragment.refreshBanners resets the flow's side
	 * buffer and selection after calling it.
	 */
	public void setBanners(List<BannerInfo> banners) {
		this.banners = banners;
	}

	@Override
	public int getCount() {
		// The count is unbounded, so positions far exceed the banner count; ChannelFragment starts
		// the flow at the banner count.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.viewflow_imageitem, null);
			viewHolder = new BannerViewHolder(this, this.context, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BannerViewHolder) convertView.getTag();
		}
		// With no banners, the new or recycled page is returned without binding.
		if (banners != null && banners.size() > 0)
			viewHolder.bind(position);
		return convertView;
	}

	Bitmap defaultBitmap;

	private Context context;

	Intent intent;

	/**
	 * Static, so every adapter shares the AppHelper set by whichever instance was constructed
	 * last.
	 */
	static AppHelper appHelper;

	List<BannerInfo> banners = new ArrayList<BannerInfo>();

	TextView titleView;

	private LayoutInflater inflater;
}
