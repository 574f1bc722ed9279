/*
 * Shows one article of the channel the app currently holds. The intent carries only a list
 * position, which is looked up in MainApp's shared currentChannelData, so that field must be set
 * before this page starts.
 */
package com.valrerel.app;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnorix.qmyx.app.R;
import com.valrerel.app.json.ArticleInfo;

/**
 * 文章页：显示当前频道中 position 处文章的标题、时间和正文
 */
public class ArticleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		// Without the extra the position is 0, the first article; a position outside the list
		// makes getArticle throw.
		int position = getIntent().getIntExtra("position", 0);
		ArticleInfo article = MainApp.getInstance().currentChannelData.getArticle(position);
		((TextView) findViewById(R.id.title)).setText(article.title);
		((TextView) findViewById(R.id.posttime)).setText(article.posttime);
		((TextView) findViewById(R.id.body)).setText(article.content);
	}
}
