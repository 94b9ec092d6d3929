/*
 * Shows a weather card whose texts, icon and background come from a WeatherData, and lets the user
 * open a detail page or reset the city of a local channel. The constructors inflate one layout for
 * both day and night. setItemData keeps the list view and accepts only WeatherData, then looks up
 * the views once and binds them. A tap on the icon logs the click and opens detailUrl in
 * HipuWebViewActivity. A tap on the city area launches ResetCityActivity when the list's channel
 * is local. Night mode changes only the content view's focus and visibility during binding.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.settings.ResetCityActivity;

import unnamed.AppManager;
import unnamed.CardData;
import unnamed.ChannelInfo;
import unnamed.ClickLogger;
import unnamed.EventTracker;
import unnamed.NetUtil;
import unnamed.WeatherData;
import unnamed.FontSizeManager;

public class WeatherCardView extends FrameLayout implements View.OnClickListener
{
	/**
	 * Supplies the channel id; while it is null, binding leaves the city area alone and city taps
	 * do nothing.
	 */
	private NewsListView listView = null;
	private WeatherData weatherData = null;
	protected boolean nightMode = false;
	/**
	 * Set on the first initViews call, so lookups, font sizes and listeners are applied only once
	 * for each view.
	 */
	public boolean initialized = false;
	View contentView = null;
	private YdNetworkImageView iconImage = null;
	private YdNetworkImageView backgroundImage = null;
	private TextView mainTextView = null;
	private TextView hintView = null;
	private TextView numberView = null;
	private TextView subTextView = null;
	private TextView footerView = null;
	private LinearLayout cityLayout = null;
	public int cardHeight = 46;

	public WeatherCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflateLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public WeatherCardView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	public WeatherCardView(Context context)
	{
		this(context, null);
	}

	private void inflateLayout(Context context)
	{
		nightMode = HipuApplication.getInstance().nightMode;

		LayoutInflater.from(context).inflate(R.layout.list_item_article_weather, this);
	}

	private void initViews()
	{
		if(!initialized)
		{
			initialized = true;
			contentView = findViewById(R.id.content_view);
			iconImage = (YdNetworkImageView) findViewById(R.id.articleImage);
			backgroundImage = (YdNetworkImageView) findViewById(R.id.backgroundImage);
			mainTextView = (TextView) findViewById(R.id.mainTextView);
			subTextView = (TextView) findViewById(R.id.subTextView);
			numberView = (TextView) findViewById(R.id.numberView);
			hintView = (TextView) findViewById(R.id.hintView);
			footerView = (TextView) findViewById(R.id.footerView);
			cityLayout = (LinearLayout) findViewById(R.id.resetCityLayout);

			// Each size is scaled by FontSizeManager from a base of 31, 14, 13 or 12.
			mainTextView.setTextSize(FontSizeManager.scaleFontSize(31f));
			subTextView.setTextSize(FontSizeManager.scaleFontSize(14f));
			numberView.setTextSize(FontSizeManager.scaleFontSize(13f));
			hintView.setTextSize(FontSizeManager.scaleFontSize(12f));
			footerView.setTextSize(FontSizeManager.scaleFontSize(12f));

			cityLayout.setOnClickListener(this);
			iconImage.setOnClickListener(this);
		}
	}

	public void setItemData(NewsListView listView, CardData cardData)
	{
		this.listView = listView;

		// Anything other than a WeatherData, including null, returns before binding, so the old
		// content stays while listView is already replaced.
		if(cardData == null || !(cardData instanceof WeatherData))
			return;

		weatherData = (WeatherData) cardData;
		initViews();
		bindData();
	}

	private void bindData()
	{
		loadIcon();
		loadBackground();

		if(nightMode)
		{
			contentView.setFocusable(true);
			contentView.setVisibility(View.VISIBLE);
		}

		if(listView != null)
		{
			String channelId = listView.getChannelId();
			ChannelInfo info = AppManager.getInstance().getChannelList().getChannel(channelId);
			// A channel id with no ChannelInfo hides the city area, and binding never makes it
			// visible again.
			if(info == null)
			{
				cityLayout.setVisibility(INVISIBLE);
			}
		}

		// Empty texts use INVISIBLE rather than GONE, so each view keeps its space in the layout.
		if(TextUtils.isEmpty(weatherData.mainText))
		{
			mainTextView.setVisibility(INVISIBLE);
		}
		else
		{
			mainTextView.setVisibility(VISIBLE);
			mainTextView.setText(weatherData.mainText);
		}

		if(TextUtils.isEmpty(weatherData.subText))
		{
			subTextView.setVisibility(INVISIBLE);
		}
		else
		{
			subTextView.setVisibility(VISIBLE);
			subTextView.setText(weatherData.subText);
		}

		// -1 marks a missing number; any other value, including 0, is shown as plain text.
		if(weatherData.number == -1)
		{
			numberView.setVisibility(INVISIBLE);
		}
		else
		{
			numberView.setVisibility(VISIBLE);

			String number = (weatherData.number + "");
			numberView.setText(number);
		}

		if(TextUtils.isEmpty(weatherData.hint))
		{
			hintView.setVisibility(INVISIBLE);
		}
		else
		{
			hintView.setVisibility(VISIBLE);
			hintView.setText(weatherData.hint);
		}

		if(TextUtils.isEmpty(weatherData.footer))
		{
			footerView.setVisibility(INVISIBLE);
		}
		else
		{
			footerView.setVisibility(VISIBLE);
			footerView.setText(weatherData.footer);
		}
	}

	private void loadIcon()
	{
		iconImage.setVisibility(VISIBLE);

		if(NetUtil.canLoadImages() && !TextUtils.isEmpty(weatherData.iconUrl))
		{
			// URLs starting with "http:" pass true as the third argument, and all others pass
			// false.
			if(weatherData.iconUrl.startsWith("http:"))
			{
				iconImage.setImageUrl(weatherData.iconUrl, 1, true);
			}
			else
			{
				iconImage.setImageUrl(weatherData.iconUrl, 1, false);
			}
		}
		else
		{
			// Used when images may not be loaded or no icon URL is given.
			iconImage.setDefaultImageResId(R.drawable.article_weather_default_icon);
		}
	}

	private void loadBackground()
	{
		backgroundImage.setVisibility(VISIBLE);

		if(NetUtil.canLoadImages() && !TextUtils.isEmpty(weatherData.backgroundUrl))
		{
			if(weatherData.backgroundUrl.startsWith("http:"))
			{
				backgroundImage.setImageUrl(weatherData.backgroundUrl, 1, true);
			}
			else
			{
				backgroundImage.setImageUrl(weatherData.backgroundUrl, 1, false);
			}
		}
		else
		{
			backgroundImage.setDefaultImageResId(R.drawable.article_weather_default_background);
		}

		// Makes the view's background drawable fully transparent every time the card binds.
		backgroundImage.getBackground().setAlpha(0);
	}

	@Override
	public void onClick(View v)
	{
		int viewID = v.getId();
		if(viewID == R.id.articleImage)
		{
			ClickLogger logger;
			logger = new ClickLogger(null);
			// The click is logged before the URL check, so it counts even when there is no detail
			// page to open.
			logger.setParams(weatherData.docId, weatherData.cardType, weatherData.impId,
					weatherData.displayType);
			logger.send();
			
			if(TextUtils.isEmpty(weatherData.detailUrl))
			{
				return;
			}

			HipuWebViewActivity.launch(getContext(), weatherData.detailUrl, null, 0L, weatherData.impId, weatherData.logMeta);
		}
		else if(viewID == R.id.resetCityLayout)
		{
			if(listView == null)
			{
				return;
			}

			String channelId = listView.getChannelId();
			ChannelInfo info = AppManager.getInstance().getChannelList().getChannel(channelId);
			// Only channels of type "local" reach ResetCityActivity, which is given the channel's
			// name and id.
			if(info != null && info.type.equals("local"))
			{
				EventTracker.onEvent(getContext(), "clickResetCity");
				// The cast requires the view's context to be an Activity.
				ResetCityActivity.launch((Activity) getContext(), info.name, info.id);
			}
		}
	}
}
