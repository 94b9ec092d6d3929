/*
 * Builds and binds the header strip shown at the top of a news-list card: an optional icon, a
 * title, a subtitle, and an action label with an icon. The layout is chosen once at construction
 * from the application's night-mode flag. setItemData finds the child views on the first call and
 * then binds them. Binding also records whether the header's target channel is subscribed. A tap
 * on the action label is routed first by the card's type and then, for the remaining types, by the
 * header's target type in handleItemClick, which starts the matching screen or refreshes the list.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.AppConfig;
import unnamed.ActionReporter;
import unnamed.AppManager;
import unnamed.CardData;
import unnamed.ChannelInfo;
import unnamed.ColorUtils;
import unnamed.EventTracker;
import unnamed.FontSizeManager;

/**
 * Clicks are handled only for the action label, which registers this view as its listener the
 * first time the views are looked up.
 */
public class CommonHeaderCardView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Set by findViews on the first bind, so the child lookups and the listener registration
	 * happen once per view instance even when setItemData runs again for another card.
	 */
	public boolean viewsBound = false;
	private NewsListView listView = null;
	private CardData cardData = null;
	private TextView subtitleView = null;
	private TextView titleView = null;
	private YdNetworkImageView imageView = null;
	private TextView actionView = null;
	private ImageView iconView;
	/**
	 * Refreshed by bindData only when the action label is shown; handleItemClick reads it to
	 * choose between the subscribed-channel screen and the generic channel list.
	 */
	boolean subscribed = false;
	/**
	 * Read once at construction and used for both the inflated layout and the backgrounds in
	 * bindData, so a later change to the application flag affects only newly built views.
	 */
	boolean nightMode = false;

	public CommonHeaderCardView(Context paramContext) {
		this(paramContext, null);
	}

	public CommonHeaderCardView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		initView(paramContext);
	}

	@TargetApi(11)
	public CommonHeaderCardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		initView(paramContext);
	}

	/**
	 * Inflates the night or day variant of the layout straight into this view, so the child ids
	 * looked up later come from whichever variant was chosen here.
	 */
	private void initView(Context paramContext) {
		nightMode = HipuApplication.getInstance().nightMode;
		
		if (nightMode)
			LayoutInflater.from(paramContext).inflate(com.wellatro.R.layout.common_header_card_night, this);
		else
			LayoutInflater.from(paramContext).inflate(com.wellatro.R.layout.common_header_card, this);
	}

	private void findViews() {
		if (!this.viewsBound) {
			this.viewsBound = true;
			this.imageView = ((YdNetworkImageView) findViewById(com.wellatro.R.id.image));
			this.titleView = ((TextView) findViewById(com.wellatro.R.id.card_title));
			this.subtitleView = ((TextView) findViewById(com.wellatro.R.id.title));
			this.actionView = ((TextView) findViewById(com.wellatro.R.id.action_title));
			iconView = (ImageView) findViewById(com.wellatro.R.id.action_icon);

			this.actionView.setOnClickListener(this);
		}
	}

	/**
	 * Must run before any click, because onClick reads cardData and its header without null
	 * checks; listView is used only by the anti-ambi-channel branch of handleItemClick.
	 */
	public void setItemData(CardData paramCardData, NewsListView paramNewsListView) {
		this.listView = paramNewsListView;
		this.cardData = paramCardData;
		findViews();
		bindData();
	}

	@TargetApi(16)
	private void bindData() {
		// With no data or no header nothing is rebound, so the child views keep whatever the
		// previous bind left on them.
		if ((this.cardData == null) || (this.cardData.header == null)) {
			return;
		}
		
		// These five card types get a pressable selector drawable and all others a flat colour;
		// the flat colour is applied again further down when the header has no usable action
		// target, so a qalist header with an empty target ends up flat.
		if ("qalist".equals(this.cardData.cardType) || "weibo".equals(this.cardData.cardType) || "baike".equals(this.cardData.cardType) || "itinerary".equals(this.cardData.cardType) || "music_card".equals(this.cardData.cardType)){
			if (nightMode)
				findViewById(com.wellatro.R.id.background).setBackgroundResource(com.wellatro.R.drawable.qalist_titlebox_selecter_night);
			else
				findViewById(com.wellatro.R.id.background).setBackgroundResource(com.wellatro.R.drawable.qalist_titlebox_selecter);
		}
		else {
			if (!nightMode)
				findViewById(com.wellatro.R.id.background).setBackgroundColor(getResources().getColor(com.wellatro.R.color.card_header_background));
			else
				findViewById(com.wellatro.R.id.background).setBackgroundColor(getResources().getColor(com.wellatro.R.color.card_header_background_night));
		}
			

		// An empty or null icon URL hides the image entirely; otherwise it is shown with a default
		// placeholder while loading.
		if (TextUtils.isEmpty(this.cardData.header.iconUrl))
			this.imageView.setVisibility(View.GONE);
		else {
			DisplayMetrics dm = HipuApplication.getInstance().getDisplayMetrics();
			
			this.imageView.setVisibility(View.VISIBLE);
			this.imageView.setDefaultImageResId(com.wellatro.R.drawable.default_pic_card);
			// URLs with this prefix are loaded with different loader arguments and sized to 24 dp,
			// all others to 28 dp; at a density of 2.0 that is a 48 by 48 px versus a 56 by 56 px
			// square.
			if (this.cardData.header.iconUrl.startsWith("http://s.go2yd.com")) {
				this.imageView.setImageUrl(cardData.header.iconUrl, 0, true);
				
				ViewGroup.LayoutParams lp = this.imageView.getLayoutParams();
				lp.width = (int)(24 * dm.density);
				lp.height = lp.width;
				imageView.setLayoutParams(lp);
			} else {
				this.imageView.setImageUrl(this.cardData.header.iconUrl, 4, false);
				
				ViewGroup.LayoutParams lp = this.imageView.getLayoutParams();
				lp.width = (int)(28 * dm.density);
				lp.height = lp.width;
				imageView.setLayoutParams(lp);
			}
		}

		if (TextUtils.isEmpty(this.cardData.header.title))
			this.titleView.setVisibility(View.GONE);
		else {
			// The colour is set only when one is supplied, so a reused view keeps the title colour
			// from its previous bind if the new header has none.
			if (!TextUtils.isEmpty(cardData.header.titleColor)) {
				int color = ColorUtils.parseColor(cardData.header.titleColor);
				titleView.setTextColor(color);
			}
			
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText(this.cardData.header.title);
			// Title and subtitle both use the base title size minus 3 sp before scaling; a base of
			// 18 passes 15 to scaleFontSize.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getTitleFontSize() - 3.0F));
		}

		if (TextUtils.isEmpty(this.cardData.header.subtitle)) {
			this.subtitleView.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(cardData.header.subtitleColor)) {
				int color = ColorUtils.parseColor(cardData.header.subtitleColor);
				subtitleView.setTextColor(color);
			}
			
			this.subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getTitleFontSize() - 3.0F));
			this.subtitleView.setText(this.cardData.header.subtitle);
		}

		// The action label and its icon are shown only when the target is non-empty and the target
		// type is channelId, channel or url; any other type, such as article, hides them and
		// resets the background to the flat colour.
		if (TextUtils.isEmpty(this.cardData.header.target) 
				|| (!TextUtils.equals(this.cardData.header.targetType, "channelId") 
						&& !TextUtils.equals(this.cardData.header.targetType, "channel")
						&& !TextUtils.equals(this.cardData.header.targetType, "url"))
						) {
			actionView.setVisibility(View.GONE);
			iconView.setVisibility(View.GONE);
			
			if (!nightMode)
				findViewById(com.wellatro.R.id.background).setBackgroundColor(getResources().getColor(com.wellatro.R.color.card_header_background));
			else
				findViewById(com.wellatro.R.id.background).setBackgroundColor(getResources().getColor(com.wellatro.R.color.card_header_background_night));
		} else {
			actionView.setVisibility(View.VISIBLE);
			iconView.setVisibility(View.VISIBLE);
			 
			// Subscription is checked with a temporary ChannelInfo keyed on the target id and
			// channel name, and only the boolean result is kept for the click handler.
			ChannelInfo channelInfo = new ChannelInfo();
			channelInfo.id = cardData.header.target;
			channelInfo.name = cardData.header.channelName;
			if (AppManager.getInstance().getSubscriptionManager().isSubscribed(channelInfo))
				subscribed = true;
			else 
				subscribed = false;
		} 

	}

	/**
	 * Routes a header tap by header.targetType and requires a non-null header; an empty target or
	 * a type not listed here does nothing.
	 */
	private void handleItemClick() {
		if (this.cardData != null) {
			if (TextUtils.isEmpty(this.cardData.header.target)) {
				return;
			}
			Context localContext = getContext();
			if ("article".equals(this.cardData.header.targetType)) {
				// Opens the article whose document id is the target, passing the card's impression
				// id and log metadata along.
				Intent localIntent4 = new Intent(localContext, NewsActivity.class);
				localIntent4.putExtra("docid", this.cardData.header.target);
				localIntent4.putExtra("impid", this.cardData.impId);
				localIntent4.putExtra("logmeta", this.cardData.logMeta);
				localContext.startActivity(localIntent4);
			} else if ("channel".equals(this.cardData.header.targetType) || "channelId".equals(this.cardData.header.targetType)) {
				Intent contentListActivityIntent;
        // Uses the subscription state recorded by the last bindData, not a fresh lookup.
        if (subscribed) {
          contentListActivityIntent = new Intent(localContext, BookedChannelContentActivity.class);
        } else {
          contentListActivityIntent = new Intent(localContext, ContentListActivity.class);
        }
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.id = cardData.header.target;
        // The channel passed on carries the target as both its id and its originId, together with
        // the header's channel name and extra data.
        channelInfo.originId = channelInfo.id;
        channelInfo.name = cardData.header.channelName;
        channelInfo.extra = cardData.header.channelExtra;
        contentListActivityIntent.putExtra("channel", channelInfo);
        localContext.startActivity(contentListActivityIntent);
			} else {
				if ("url".equals(this.cardData.header.targetType)) {
					Intent intent = new Intent(localContext, HipuWebViewActivity.class);
					intent.putExtra("url", this.cardData.header.target);
					intent.putExtra("impid", this.cardData.impId);
					intent.putExtra("logmeta", this.cardData.logMeta);
					localContext.startActivity(intent);
				}
				
				else if ("anti-ambi-channel".equals(cardData.header.targetType)) {
			    // Only redraws the list, which requires the list view given to setItemData.
			    listView.getAdapter().notifyDataSetChanged();
			  } else if ("guessmore".equals(cardData.header.targetType)) {
			    // Opens a fixed-name channel screen with source type 24 and refreshing disabled,
			    // then records a clickGuessMore event.
			    Intent localIntent3 = new Intent(localContext, BookedChannelContentActivity.class);
			    localIntent3.putExtra("channelid", cardData.header.target);
			    localIntent3.putExtra("channelname", "猜你喜欢");
			    localIntent3.putExtra("source_type", 24);
			    localIntent3.putExtra("can_refresh", false);
			    localContext.startActivity(localIntent3);

			    ContentValues values = new ContentValues();
			    if (!TextUtils.isEmpty(cardData.logMeta)) {
			      values.put("logmeta", cardData.logMeta);
			    }
			    if (!TextUtils.isEmpty(cardData.impId)) {
			      values.put("impid", cardData.impId);
			    }
			    values.put("itemid", cardData.itemId);
			    EventTracker.track(getContext(), "clickGuessMore");
			    
			  }
			}
		}
	}

	/**
	 * Only taps on the action label are handled; the card type is checked first, and only types
	 * not matched here fall through to handleItemClick.
	 */
	public void onClick(View paramView) {
		if (paramView.getId() == com.wellatro.R.id.action_title) {
			CardData localCardData;
			if ("itinerary".equals(this.cardData.cardType)){
				// Itinerary cards open the header target in the web view without impression data,
				// then report action 42 labelled title using the host screen's page type; with a
				// null context or a host of another kind the report is skipped.
				Intent localIntent = new Intent(getContext(), HipuWebViewActivity.class);
				localIntent.putExtra("url", this.cardData.header.target);
				getContext().startActivity(localIntent);
			
			if ("itinerary".equals(this.cardData.cardType)){
				Context context = getContext();
				localCardData = this.cardData;
				
				if (context != null)
				{
					if (context instanceof HipuBaseActivity)
					{
						ActionReporter.report(((HipuBaseActivity)context).getPageType(), 
								42, 
								localCardData, 
								AppConfig.getInstance().userId, 
								AppConfig.getInstance().sessionId, 
								"title");
					}
					else if (context instanceof HipuBaseFragmentActivity)
					{
						ActionReporter.report(((HipuBaseFragmentActivity)context).getPageType(), 
								42, 
								localCardData, 
								AppConfig.getInstance().userId, 
								AppConfig.getInstance().sessionId, 
								"title");
					}				
				}
			}

			}
			else if ("baike".equals(cardData.cardType)) {
			  
				// Baike cards use the card-level link rather than the header target, and an empty
				// link does nothing.
				String url = cardData.linkUrl;
				if(!TextUtils.isEmpty(url)) {
				  String lowerUrl = url.toLowerCase();
				  if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
			        url = "http://" + url;
			    }					
			    
			    try{
				    // The screen is started from the application context, which Android allows
				    // only with FLAG_ACTIVITY_NEW_TASK; if no activity matches, the method returns
				    // before reporting action 3061 and tracking.
				    Intent intent = new Intent(HipuApplication.getInstance().getApplicationContext(), HipuWebViewActivity.class);
				    intent.putExtra("url", url);
				    intent.putExtra("impid", cardData.impId);
				    intent.putExtra("logmeta", cardData.logMeta);
				    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    HipuApplication.getInstance().getApplicationContext().startActivity(intent);
			    }catch(ActivityNotFoundException e){
			    	return;
			    }
			    
			    ContentValues values = new ContentValues();
			    if (!TextUtils.isEmpty(cardData.logMeta)) {
			      values.put("logmeta", cardData.logMeta);
			    }
			    if (!TextUtils.isEmpty(cardData.impId)) {
			      values.put("impid", cardData.impId);
			    }
			    values.put("itemid", cardData.itemId);
			    
			    ActionReporter.reportAction(3061, null, cardData);
			    
			    EventTracker.track(getContext(), "clickBaike");
			  }     			
			}   
			//问答卡的标题
			else if ("qalist".equals(cardData.cardType)) {
				// Question-list cards open the vertical named in the header with source type 23.
				Intent intent = new Intent(getContext(), BookedChannelContentActivity.class);
				intent.putExtra("verticalId", cardData.header.target);
				intent.putExtra("verticalName", cardData.header.verticalName);
				intent.putExtra("source_type", 23);
				getContext().startActivity(intent);
		}
			else if (!cardData.cardType.equals("yesnoquestion")) {
				// Music cards always return here; a web page opens only for a url target with a
				// non-empty target.
				if ("music_card".equals(cardData.cardType)) {
					if ("url".equals(cardData.header.targetType) && !TextUtils.isEmpty(cardData.header.target)) {
						HipuWebViewActivity.open(getContext(), cardData.header.target, null, 0L, "", null);
						
						ContentValues values = new ContentValues();
						values.put("pos", "header");
					    EventTracker.track(getContext(), "clickMusicCard");
					}
					
									
					  return;
				}
			
				handleItemClick();
			}
			
		}
	}

	/**
	 * Reports action 3014 and a showCard event on every attach, so a card scrolled out and back in
	 * is reported again; nothing happens before setItemData has run.
	 */
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		if (cardData != null) {
			ContentValues values = new ContentValues();
			if (!TextUtils.isEmpty(cardData.logMeta)) 
				values.put("logmeta", cardData.logMeta);
			if (!TextUtils.isEmpty(cardData.impId))
				values.put("impid", cardData.impId);
			values.put("itemid", cardData.itemId);
			if (cardData.header != null)
				values.put("cardName", cardData.header.cardName);
			
			ActionReporter.reportAction(3014, null, cardData);

			EventTracker.track(getContext(), "showCard");
		}
	}

}
