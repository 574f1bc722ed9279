/*
 * Builds the home screen: channel buttons with a search box, an auto-scrolling banner and a
 * channel list. Channel data loads in two steps. ReloadChannelsTask calls loadData and redraws the
 * list, then loadCachedChannels runs LoadCacheTask to fetch more. Banner images come from
 * HomeActivity.refreshBanners, whose worker thread ends by calling refreshBanners here.
 */
package com.jalnorix.qmyx.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrerel.app.ArticleListActivity;
import com.valrerel.app.data.ChannelData;
import com.valrerel.app.json.ChannelInfo;
import com.valrerel.app.widget.BannerAdapter;
import com.valrerel.app.widget.MyListView;
import com.valrerel.app.widget.ViewFlow;
import com.valrerel.app.widget.ViewFlowCircleIndicator;

/**
 * ChannelFragment <br/>
 * <p>
 * 显示频道列表，主页
 * </p>
 */
public class ChannelFragment extends Fragment {

	HomeActivity activity;

	ChannelData channelData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.channel_list, null);
		// The cast requires this fragment to be hosted by HomeActivity; the listeners and banner
		// code read its fields through this reference.
		this.activity = (HomeActivity) getActivity();
		bindButtons(root);

		setupBanner(root);

		setupChannelList(root);

		return root;
	}

	/**
	 * 对按钮的监听
	 */
	private View.OnClickListener channelClickListener = new ChannelClickListener(this);

	/**
	 * openChannel <br/>
	 * 打开频道文章列表
	 */
	void openChannel(int categoryId, String categoryName, String categoryUrl, boolean searchable) {
		// Starts ArticleListActivity with the category id, name, URL and search flag as extras;
		// the keys must match what that activity reads.
		Intent intent = new Intent(activity, ArticleListActivity.class);
		intent.putExtra("channel_id", categoryId);
		intent.putExtra("channel_name", categoryName);
		intent.putExtra("channel_url", categoryUrl);
		intent.putExtra("is_search", searchable);
		startActivity(intent);
	}

	/**
	 * 给一些频道 控制按钮 赋值
	 */
	private void bindButtons(View view) {
		feedbackButton = (ImageButton) view.findViewById(R.id.button_feedback);
		menuButton = (ImageButton) view.findViewById(R.id.button_menu);

		newsButton = (ImageButton) view.findViewById(R.id.button_1);
		advancedGuideButton = (ImageButton) view.findViewById(R.id.button_2);
		beginnerGuideButton = (ImageButton) view.findViewById(R.id.button_3);
		handbookButton = (ImageButton) view.findViewById(R.id.button_4);
		equipmentButton = (ImageButton) view.findViewById(R.id.button_5);
		copyGuideButton = (ImageButton) view.findViewById(R.id.button_6);

		searchIcon = (ImageView) view.findViewById(R.id.image_search);
		searchInput = (EditText) view.findViewById(R.id.text_search);

		feedbackButton.setOnClickListener(new CenterClickListener(this));

		menuButton.setOnClickListener(new MenuClickListener(this));

		// One shared ChannelClickListener serves all six channel buttons and the search icon, and
		// tells them apart by view id.
		newsButton.setOnClickListener(channelClickListener);
		advancedGuideButton.setOnClickListener(channelClickListener);
		beginnerGuideButton.setOnClickListener(channelClickListener);
		handbookButton.setOnClickListener(channelClickListener);
		equipmentButton.setOnClickListener(channelClickListener);
		copyGuideButton.setOnClickListener(channelClickListener);
		searchIcon.setOnClickListener(channelClickListener);
	}

	ImageButton feedbackButton;

	ImageButton menuButton;

	ImageButton newsButton;
	ImageButton advancedGuideButton;
	ImageButton beginnerGuideButton;
	ImageButton handbookButton;
	ImageButton equipmentButton;
	ImageButton copyGuideButton;
	ImageView searchIcon;
	EditText searchInput;

	// 焦点图相关
	/**
	 * 设置频道视图 轮番 滚动
	 * 
	 * @param root
	 */
	@SuppressWarnings("deprecation")
	private void setupBanner(View root) {
		bannerFlow = (ViewFlow) root.findViewById(R.id.viewflow);

		bannerIndicator = (ViewFlowCircleIndicator) root.findViewById(R.id.viewflowindic);

		bannerTitle = (TextView) root.findViewById(R.id.text_imagetitle);

		bannerAdapter = new BannerAdapter(activity, activity.banners, bannerTitle);

		bannerFlow.setAdapter(bannerAdapter);

		// activity.banners must be non-null here. It is assigned in HomeActivity.loadConfig, which
		// StartupTask runs before it creates this fragment.
		bannerFlow.setSideBuffer(activity.banners.size());

		bannerFlow.setFlowIndicator(bannerIndicator);

		// Starting at position banners.size() instead of 0 leaves that many positions before it in
		// the adapter's unbounded range; with 3 banners the flow opens at position 3.
		bannerFlow.setSelection(activity.banners.size()); // 设置初始位置
		bannerFlow.setTimeSpan(6000); // 设置轮播时间
		bannerFlow.startAutoFlow();

		// Starts a background banner reload. When it finishes, MainHandler calls refreshBanners
		// below with the new list.
		activity.refreshBanners();
	}

	/**
	 * 更新 焦点图 图片
	 */
	public void refreshBanners() {
		// Runs on the main thread through MainHandler. Side buffer and selection are reset to the
		// new count, so 5 banners restart the flow at position 5.
		bannerAdapter.setBanners(activity.banners);
		bannerFlow.setSideBuffer(activity.banners.size());
		bannerFlow.setSelection(activity.banners.size());

		bannerIndicator.refresh();
	}

	ViewFlow bannerFlow;
	ViewFlowCircleIndicator bannerIndicator;
	BannerAdapter bannerAdapter;
	TextView bannerTitle;

	MyListView categoryList;
	ChannelAdapter categoryAdapter;

	/**
	 * 加载网络 或 缓存的ChannelList
	 * 
	 * @param root
	 */
	private void setupChannelList(View root) {
		// 创建ChannelInfo对象
		ChannelInfo info = new ChannelInfo();
		info.url = "http://www.portal.example/api/qmyx/cat/";
		// 获取界面对象并设置适配器
		categoryList = (MyListView) root.findViewById(R.id.h_channelList);
		// This one ChannelData instance is shared by the adapter, the refresh listener and the
		// load tasks, so data any of them loads shows here after notifyDataSetChanged.
		channelData = new ChannelData(getActivity(), info);
		categoryAdapter = new ChannelAdapter(getActivity(), channelData);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setPulldownRefreshEnable(false);
		// 设置刷新
		categoryList.setonRefreshListener(new RefreshListener(
				ChannelFragment.this, categoryList, categoryAdapter, channelData));

		// 设置列表监听
		categoryList.setOnItemClickListener(new ItemClickListener(this));

		ReloadChannelsTask task = new ReloadChannelsTask(this);
		task.execute();
	}

	/**
	 * 启动 LoadCacheTask
	 */
	final void loadCachedChannels() {
		// Called from ReloadChannelsTask.onPostExecute, so this load starts only after loadData
		// has finished.
		LoadCacheTask task = new LoadCacheTask(this);
		task.execute();
	}

}
