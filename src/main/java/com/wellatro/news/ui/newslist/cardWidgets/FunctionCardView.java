/*
 * Shows a single function card as a tappable row, with a title, an optional subtitle and a network
 * icon. The whole view is the click target. Binding colours the title according to whether the
 * item is a favourite in AppManager. It also maps the card's action to a page type. A tap logs the
 * click and then, for the explore, group and browser actions, opens the category list, the
 * group-creation screen or the web view.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

import unnamed.AppManager;
import unnamed.CardData;
import unnamed.ClickLogger;
import unnamed.EventTracker;
import unnamed.FunctionCardData;
import unnamed.NetUtil;
import unnamed.FontSizeManager;

public class FunctionCardView extends LinearLayout implements View.OnClickListener {
	/**
	 * Set on the first findViews call, so the child lookups and the click registration happen once
	 * per instance.
	 */
	public boolean viewsBound = false;
	private FunctionCardData cardData = null;
	private TextView titleView = null;
	private YdNetworkImageView iconView = null;
	private TextView subtitleView = null;
	/**
	 * Starts at 21 and is updated by setItemData from the action; an empty or unrecognised action
	 * leaves the previous value in place.
	 */
	public int pageType = 21;
	boolean nightMode = false;
	public FunctionCardView(Context context) {
        this(context, null);
    }

    public FunctionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FunctionCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    /**
     * The night flag is read once here to pick the layout, while setTitleColor reads it again on
     * every bind.
     */
    private void initView(Context ctx) {
    	nightMode = HipuApplication.getInstance().nightMode;
    	
        if (nightMode)
        	LayoutInflater.from(ctx).inflate(com.wellatro.R.layout.card_function_night, this);
        else
        	LayoutInflater.from(ctx).inflate(com.wellatro.R.layout.card_function, this);
    }
    
	private void findViews() {
		if (viewsBound) {
			return;
		}
		viewsBound = true;

		iconView = (YdNetworkImageView) findViewById(com.wellatro.R.id.icon_image);
		titleView = (TextView) findViewById(com.wellatro.R.id.title);
		subtitleView = (TextView) findViewById(com.wellatro.R.id.subtitle);

		// The whole card, not a single child, receives clicks.
		setOnClickListener(this);
	}

	/**
	 * The cast requires a FunctionCardData, and the data must be non-null because its action is
	 * read after binding.
	 */
	public void setItemData(CardData cardData) {
		this.cardData = (FunctionCardData) cardData;
		
		findViews();
		bindData();
		if (!TextUtils.isEmpty(this.cardData.action)) {
		    if ("explore".equals(this.cardData.action)) {
		    	this.pageType = 21;
		    } else if ("group".equals(this.cardData.action)) {
		    	this.pageType = 22;
		    } else if ("browser".equals(this.cardData.action)) {
		    	this.pageType = 23;
		    }
		  }
	}
	
	private void bindData() {
		if (cardData != null) {
			// Favourite state decides the title colour: favourites get the read colour, others the
			// normal title colour.
			boolean channelLiked = AppManager.getInstance().isFavorite(cardData.itemId);

			if (TextUtils.isEmpty(cardData.title)) {
				titleView.setVisibility(View.GONE);
			} else {
				// Unlike the header card, the title here uses the full base title size before
				// scaling.
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getTitleFontSize()));
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(cardData.title);
				setTitleColor(titleView, channelLiked);
			}

			if (TextUtils.isEmpty(cardData.subtitle)) {
				subtitleView.setVisibility(View.GONE);
			} else {
				subtitleView.setVisibility(View.VISIBLE);
				subtitleView.setText(cardData.subtitle);
			}

			loadIcon();
		}
	}
	
	/**
	 * Reads the application's current night flag rather than the one captured at construction, so
	 * colours follow the flag at bind time.
	 */
	protected void setTitleColor(TextView view, boolean read) {
		boolean nightMode = HipuApplication.getInstance().nightMode;
		if (read) {
			if (nightMode)
				view.setTextColor(getResources().getColor(com.wellatro.R.color.night_news_title_read));
			else
				view.setTextColor(getResources().getColor(com.wellatro.R.color.news_title_read));
		} else {
			if (nightMode)
				view.setTextColor(getResources().getColor(com.wellatro.R.color.textColorNewsTitleNight));
			else
				view.setTextColor(getResources().getColor(com.wellatro.R.color.textColorNewsTitleLight));
		} 
	}
	
	private void loadIcon() {
		// With no network connection the icon is hidden even when a URL is present.
		if (!NetUtil.isNetworkConnected()) {
			iconView.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(cardData.imageUrl)) {
			iconView.setVisibility(View.VISIBLE);
			if (cardData.imageUrl.startsWith("http:")) {
				iconView.setImageUrl(cardData.imageUrl, 1, true);
			} else {
				iconView.setImageUrl(cardData.imageUrl, 1, false);
			}

		} else {
			iconView.setVisibility(View.GONE);
		}
	}
	
	public void onClick(View v) {
	    // An empty action makes the tap do nothing; otherwise the click is logged through
	    // ClickLogger before any screen is opened.
	    if (!TextUtils.isEmpty(cardData.action)) {
	      ContentValues values = new ContentValues();
	      if (!TextUtils.isEmpty(cardData.logMeta)) {
	        values.put("logMeta", cardData.logMeta);
	      }
	      if (!TextUtils.isEmpty(cardData.impId)) {
	        values.put("impid", cardData.impId);
	      }
	      values.put("itemid", cardData.itemId);

	      ClickLogger logger = new ClickLogger(null);
	      logger.log(cardData.itemId, cardData.cardType, cardData.impId, cardData.reportInfo);
	      logger.send();
	      if ("explore".equals(cardData.action)) {
	        Intent intent = new Intent(getContext(), CategoryChannelListActivity.class);
	        getContext().startActivity(intent);
	        EventTracker.track(getContext(), "cardToExplore");
	        
	      } else if ("group".equals(cardData.action)) {
	        // The cast means the group action works only when the card is hosted directly in an
	        // Activity.
	        GroupCreateActivity.start((Activity)getContext(), null);
	        EventTracker.track(getContext(), "cardToGroup");
	        
	      } else if ("browser".equals(cardData.action)) {
	        if (!TextUtils.isEmpty(cardData.url)) {
	          Context context = getContext();
	          Intent browserIntent = new Intent(context, HipuWebViewActivity.class);
	          browserIntent.putExtra("url", cardData.url);
	          browserIntent.putExtra("logmeta", cardData.logMeta);
	          browserIntent.putExtra("impid", cardData.impId);
	          context.startActivity(browserIntent);
	        }
	        // The browser event is tracked even when the URL is empty and no page opens.
	        EventTracker.track(getContext(), "cardToBrowser");
	      }
	    }
	}
	
	  /**
	   * Only the grouplist action, matched without regard to case, produces an attach event; super
	   * is called last, after any tracking.
	   */
	  protected void onAttachedToWindow()
	  {
	    String event = null;
	    if (cardData != null) {
	      if ("grouplist".equalsIgnoreCase(cardData.action)) {
	        event = "celebrityAttached";
	      }
	    }
	    if (!TextUtils.isEmpty(event)) {
	      ContentValues values = new ContentValues();
	      if (!TextUtils.isEmpty(cardData.logMeta)) {
	        values.put("logMeta", cardData.logMeta);
	      }
	      if (!TextUtils.isEmpty(cardData.impId)) {
	        values.put("impid", cardData.impId);
	      }
	      values.put("itemid", cardData.itemId);
	      EventTracker.track(getContext(), event);
	    }
	    super.onAttachedToWindow();
	  }
}
