/*
 * Binds one article row of a channel list to its views and opens that article when asked. bind
 * reads the article at a position from the adapter's channel data, colours the row and indicator
 * by whether that position is the adapter's selected one, and colours the title by read state and
 * type. openArticle reuses the position saved by the last bind, so bind must run first. It either
 * starts ArticleActivity, sharing the channel data through the app singleton, or plays the video
 * URL, then marks the article read and refreshes the adapter so the row is redrawn.
 */
package com.jalnorix.qmyx.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valrerel.app.ArticleActivity;
import com.valrerel.app.MainApp;
import com.valrerel.app.json.ArticleInfo;
import com.valrerel.app.json.ChannelInfo;
import com.valrerel.app.util.StringUtil;
import com.valrerel.app.util.VideoUtil;

public class ArticleViewHolder {

    final ChannelAdapter adapter;
    private int position;
    private Context context;
    private View itemView;
    private TextView titleView;
    private TextView timeView;
    private View indicatorView;

    public ArticleViewHolder(ChannelAdapter adapter, Context context, View v) {
        this.adapter = adapter;
        this.context = context;
        this.itemView = v;
        this.titleView = (TextView) v.findViewById(R.id.title);
        this.timeView = (TextView) v.findViewById(R.id.posttime);
        this.indicatorView = v.findViewById(R.id.indicate);
    }

    void bind(int position) {
        // Stored so openArticle acts on the article this row last showed; a reused view is rebound
        // with its new position.
        this.position = position;
        ArticleInfo articleInfo = adapter.channelData.getArticle(position);
        titleView.setText(articleInfo.title);
        timeView.setText(articleInfo.posttime);

        if (position == adapter.selectedPosition) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.item_bg_selected));
            indicatorView.setBackgroundColor(context.getResources().getColor(R.color.item_indicator_selected));
        } else {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.item_bg));
            // The indicator takes the plain row background colour, so it matches the row when not
            // selected.
            indicatorView.setBackgroundColor(context.getResources().getColor(R.color.item_bg));
        }
        boolean isread = false;
        ChannelInfo channelInfo = adapter.channelData.getChannel();
        // Without a channel the title keeps its unread colour, since read state is keyed by
        // channel id and article id.
        if (channelInfo != null) {
            isread = ((MainApp) context.getApplicationContext()).isArticleRead(channelInfo.id, articleInfo.id);
        }

        // A read row is red, a video or a text one alike; type 1 marks a video article
        if (isread) {
            titleView.setTextColor(Color.parseColor("#ff6464"));
        } else if (articleInfo.type == 1) {
            titleView.setTextColor(context.getResources().getColor(R.color.item_videotitle));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.item_title));
        }
    }

    public void openArticle() {
        ArticleInfo articleInfo = adapter.channelData.getArticle(position);
        // An empty video URL sends the article to ArticleActivity; otherwise the URL goes to
        // VideoUtil.play.
        if (StringUtil.isEmpty(articleInfo.videourl)) {
            Intent intent = new Intent(context, ArticleActivity.class);
            intent.putExtra("position", position);
            // The intent carries only the position, so the channel data it indexes is handed over
            // through the app singleton before the activity starts.
            MainApp.getInstance().currentChannelData = adapter.channelData;
            context.startActivity(intent);
        } else {
            VideoUtil.play(context, articleInfo.videourl);
        }
        markAsRead(articleInfo);
    }

    private void markAsRead(ArticleInfo articleInfo) {
        MainApp.getInstance().markArticleRead(adapter.channelData.getChannel().id, articleInfo.id);
        // Redraws the rows so bind applies the new read colour.
        adapter.notifyDataSetChanged();
    }
}
