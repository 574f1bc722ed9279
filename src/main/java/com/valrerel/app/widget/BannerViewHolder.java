/*
 * Binds one banner page of a BannerAdapter. It shows the adapter's default bitmap, asks the shared
 * AppHelper for the banner image, and writes the banner title into the adapter's single title
 * view.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valrerel.app.R;
import com.valrerel.app.json.BannerInfo;

/**
 * 焦点图的一项：图片和适配器的标题
 */
public class BannerViewHolder {

	final BannerAdapter adapter;

	final ImageView imageView;

	public BannerViewHolder(BannerAdapter adapter, Context context, View view) {
		this.adapter = adapter;
		this.imageView = (ImageView) view.findViewById(R.id.image_banner);
	}

	/** 绑定 position 处（按焦点图数取模）的焦点图；图片到达前显示默认图 */
	public void bind(int position) {
		// The modulo lets positions grow without bound while the banners repeat, so position 4
		// with 3 banners shows banner 1. The list must not be empty, since size 0 throws
		// ArithmeticException.
		BannerInfo banner = adapter.banners.get(position % adapter.banners.size());
		// Reset first, so a reused view does not show the previous banner's image while the new
		// one loads.
		imageView.setImageBitmap(adapter.defaultBitmap);
		BannerAdapter.appHelper.loadImage(banner.img, imageView);
		adapter.titleView.setText(banner.title);
	}
}
