/*
 * Shows a short post card with the author's name, the time, the text, an avatar and an optional
 * picture from a WeiboData. The constructors inflate a day or night layout. setItemData stores the
 * data, looks up the views and sets the header font size and click listener once, then binds. A
 * tap anywhere on the card logs the click, opens the post's url in HipuWebViewActivity and sends a
 * "clickWeiboCard" event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.CardData;
import unnamed.ClickLogger;
import unnamed.EventTracker;
import unnamed.WeiboData;
import unnamed.FontSizeManager;

public class WeiboCardView extends LinearLayout implements View.OnClickListener
{
	/**
	 * Guards initViews, so lookups, the header size and the listener are set only on the first
	 * setItemData call.
	 */
	public boolean initialized = false;
	private WeiboData weiboData = null;
	protected boolean nightMode = false;

	YdNetworkImageView avatarImage = null;
	YdNetworkImageView pictureImage = null;
	TextView nameView = null;
	TextView timeView = null;
	TextView titleView = null;
	RelativeLayout pictureLayout = null;
	public int cardHeight = 39;

	public WeiboCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflateLayout();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public WeiboCardView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		inflateLayout();
	}

	public WeiboCardView(Context context)
	{
		this(context, null);
	}

	private void inflateLayout()
	{
		nightMode = HipuApplication.getInstance().nightMode;

		LayoutInflater inflater = LayoutInflater.from(getContext());
		if(nightMode)
		{
			inflater.inflate(R.layout.list_item_article_weibo_night, this);
		}
		else
		{
			inflater.inflate(R.layout.list_item_article_weibo, this);
		}
	}

	private void initViews()
	{
		if(!initialized)
		{
			initialized = true;

			TextView textView = (TextView) findViewById(R.id.card_header_view);
			// The header uses the title font size minus three before scaling, set in sp units.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getTitleFontSize() - 3f));

			titleView = (TextView) findViewById(R.id.titleTextView);
			timeView = (TextView) findViewById(R.id.timeView);
			nameView = (TextView) findViewById(R.id.nameTextView);
			pictureImage = (YdNetworkImageView) findViewById(R.id.pictureImage);
			avatarImage = (YdNetworkImageView) findViewById(R.id.weiboImage);
			pictureLayout = (RelativeLayout) findViewById(R.id.pictureLayout);

			// The whole card is the click target, and the child views get no listeners of their
			// own here.
			setOnClickListener(this);
		}
	}

	public void setItemData(CardData cardData)
	{
		// cardData must be a WeiboData; a null one is accepted and leaves the views unchanged.
		weiboData = (WeiboData) cardData;
		initViews();
		bindData();
	}

	private void bindData()
	{
		if(weiboData != null)
		{
			titleView.setText(weiboData.text);
			nameView.setText(weiboData.userName);
			timeView.setText(weiboData.date);

			// The default avatar is set before the URL, so an empty avatarUrl shows the bundled
			// icon.
			avatarImage.setDefaultImageResId(R.drawable.article_weibo_icon);
			if(!TextUtils.isEmpty(weiboData.avatarUrl))
			{
				avatarImage.setImageUrl(weiboData.avatarUrl, 4, false);
			}

			if(!TextUtils.isEmpty(weiboData.imageUrl))
			{
				// The post's image URL is appended as the url parameter of an image endpoint with
				// a fixed type.
				String url = "http://img.example/image.php?type=jpeg360x360&url=" + weiboData.imageUrl;
				pictureImage.setImageUrl(url, 0, true);
				pictureImage.setVisibility(View.VISIBLE);
			}
			else
			{
				// Without an image the picture is GONE, so the card shrinks to the text.
				pictureImage.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// With no url the tap does nothing, so neither the click log nor the event is sent.
		if(TextUtils.isEmpty(weiboData.url))
		{
			return;
		}

		ClickLogger logger;
		logger = new ClickLogger(null);
		logger.setParams(weiboData.docId, weiboData.cardType, weiboData.impId,
				weiboData.displayType);
		logger.send();

		HipuWebViewActivity.launch(getContext(), weiboData.url, null, 0L, weiboData.impId, weiboData.logMeta);

		// log
		ContentValues values = new ContentValues();
		values.put("docId", weiboData.docId);
		values.put("userName", weiboData.userName);
		values.put("logmeta", weiboData.logMeta);
		values.put("impid", weiboData.impId);
		values.put("itemid", weiboData.docId);

		// Sent only after the page launch, so it fires only for taps that open a url.
		EventTracker.onEvent(getContext(), "clickWeiboCard");
	}
}
