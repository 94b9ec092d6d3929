/*
 * Renders the footer row of a news-list card and routes a tap on it by the footer's action string.
 * setItemData stores the card, rewrites the footer for display type 14, looks up the title view
 * once and sets the footer text. onClick logs the click, then opens an article, a channel list, a
 * web page, a guess-more list or a vertical list, or refreshes the list adapter. An unrecognized
 * action does nothing beyond the log.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.ClickLogger;
import unnamed.ChannelInfo;
import unnamed.CardData;
import unnamed.ActionReporter;
import unnamed.LogPageProvider;
import unnamed.EventTracker;

public class CommonFooterCardView extends LinearLayout implements
		View.OnClickListener {

	public boolean mIsBinded = false;
    private NewsListView mNewsListView = null;
	private CardData mItem = null;
	private TextView mTitleView = null;
	boolean mIsNightMode = false;

	public CommonFooterCardView(Context context) {
		this(context, null);
	}

	public CommonFooterCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	@TargetApi(11)
	public CommonFooterCardView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	/**
	 * The whole footer is the click target, so the listener is registered on this view rather than
	 * on the title.
	 */
	private void bindViews() {
		if (!mIsBinded) {
			mIsBinded = true;
			mTitleView = (TextView) findViewById(R.id.title);
			setOnClickListener(this);
		}
	}

	private void inflateLayout(Context context) {
		mIsNightMode = HipuApplication.getInstance().nightMode;
		if (mIsNightMode) {
			LayoutInflater.from(context).inflate(
					2130903166, this);
		} else {
			LayoutInflater.from(context).inflate(
					2130903165, this);
		}
	}

	/**
	 * For display type 14 the footer is rewritten so a tap reaches the "anti-ambi-channel" branch
	 * in onClick; the non-empty target "expand" gets it past the empty-target check. item must be
	 * non-null because displayType is read, and in that case mItem.footer must be non-null too.
	 */
	public void setItemData(CardData item, NewsListView listView) {
		mItem = item;
		if (mItem.displayType == 14) {
			mItem.footer.text = "加载更多频道";
			mItem.footer.target = "expand";
			mItem.footer.action = "anti-ambi-channel";
		}
		mNewsListView = listView;
		bindViews();
		bindText();
	}

	private void bindText() {
		if ((mItem != null) && (mItem.footer != null)) {
			mTitleView.setText(mItem.footer.text);
		} else if (mTitleView != null){
			mTitleView.setVisibility(GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (mItem == null || mItem.footer == null) {
			return;
		}

		// An empty target ends the click before logging, even for actions that don't use the
		// target.
		if (TextUtils.isEmpty(mItem.footer.target)) {
			return;
		}

		final Context context = getContext();
        ClickLogger clickLogger = new ClickLogger(null);
        clickLogger.setClickData(mItem.id, mItem.type,
                mItem.impId, mItem.reportTag);
        clickLogger.send();

		if ("article".equals(mItem.footer.action)) {
			Intent intent = new Intent(context, NewsActivity.class);
			intent.putExtra("docid", mItem.footer.target);
			intent.putExtra("impid", mItem.impId);
			intent.putExtra("logmeta", mItem.logMeta);

			context.startActivity(intent);
		} else if ("channel".equals(mItem.footer.action) || "channelId".equals(mItem.footer.action)) {
			Intent intent = new Intent(context, ContentListActivity.class);
			ChannelInfo channelInfo = new ChannelInfo();
			channelInfo.id = mItem.footer.target;
			channelInfo.fromId = channelInfo.id;
			channelInfo.name = mItem.footer.channelName;
			channelInfo.image = mItem.footer.channelImage;
			intent.putExtra("channel", channelInfo);
			context.startActivity(intent);
		} else if ("url".equals(mItem.footer.action)) {
			Intent intent = new Intent(context, HipuWebViewActivity.class);
			intent.putExtra("url", mItem.footer.target);
			intent.putExtra("impid", mItem.impId);
			intent.putExtra("logmeta", mItem.logMeta);
			context.startActivity(intent);
		} else if ("anti-ambi-channel".equals(mItem.footer.action)) {
			mNewsListView.getAdapter().notifyDataSetChanged();
		} else if ("guessmore".equals(mItem.footer.action)) {
			Intent intent = new Intent(context, BookedChannelContentActivity.class);
			intent.putExtra("channelid", mItem.footer.target);
			intent.putExtra("channelname", "猜你喜欢");
			intent.putExtra("source_type", 24);
			intent.putExtra("can_refresh", false);
			context.startActivity(intent);
			ContentValues event = new ContentValues();
			if (!TextUtils.isEmpty(mItem.logMeta)) {
				event.put("logmeta", mItem.logMeta);
			}
			if (!TextUtils.isEmpty(mItem.impId)) {
				event.put("impid", mItem.impId);
			}
			event.put("itemid", mItem.id);
			EventTracker.onEvent(getContext(), "clickGuessMore");
		} else if ("vertical".equals(mItem.footer.action) && "qalist".equals(mItem.type)) {
			Intent intent = new Intent(getContext(), BookedChannelContentActivity.class);
			intent.putExtra("verticalId", mItem.footer.target);
			if (!TextUtils.isEmpty(mItem.footer.text)) {
				intent.putExtra("verticalName", mItem.footer.text);
			} else {
				intent.putExtra("verticalName",
						mItem.footer.name);
			}
			intent.putExtra("source_type", 23);
			Context ctx = getContext();
			ctx.startActivity(intent);
			// The card action is reported only when the context supplies a page type through
			// LogPageProvider.
			if ((ctx instanceof LogPageProvider)) {
				ActionReporter.reportCardAction(
						((LogPageProvider) ctx).getPageType(),
						32,
						mItem, HipuApplication
								.getInstance()
								.currentSourceType, HipuApplication
								.getInstance().currentChannelId,
						"footer");
			}
		}
	}
}
