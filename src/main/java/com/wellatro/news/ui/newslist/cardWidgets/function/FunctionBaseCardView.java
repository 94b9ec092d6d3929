/*
 * An abstract custom-view base for function cards in the news list. setItemData accepts only
 * FunctionCard items; it stores the card, runs initViews once, then runs bindData. bindData sets
 * the title's size, text and read/unread colour, then calls bindImage and the subclass hook
 * bindExtraViews. Subclasses supply the layout and the initExtraViews hook. A tap dispatches on
 * the card's action string ("explore", "group" or "browser") to start an activity and report an
 * analytics event. Attaching a "grouplist" card to a window reports an event as well.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

import unnamed.AnalyticsReporter;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.UserDataStore;

public abstract class FunctionBaseCardView extends NewsBaseCardView {
    public YdNetworkImageView imageView;
    public TextView titleView;
    /**
     * Holds the card from setItemData; null before then. bindData returns early on null, but
     * bindImage and onClick read it directly.
     */
    public FunctionCard cardData;
    /**
     * Keeps initViews to a single run per view, since setItemData calls it on every bind.
     */
    public boolean initialized;

    public FunctionBaseCardView(Context context) {
        this(context, null);
    }

    public FunctionBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FunctionBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTitleColor(TextView titleView, boolean isVisited) {
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        if (isVisited) {
            if (isNightMode) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNightMode) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.content_text));
            }
        }
    }

    public abstract void initExtraViews();

    public abstract void bindExtraViews();

    @Override
    public void initViews() {
        if (initialized) {
            return;
        }
        // The flag is set before the lookups, so a call made from inside initExtraViews returns at
        // once.
        initialized = true;
        imageView = (YdNetworkImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        // The subclass hook runs after the shared lookups; the click listener is this view, which
        // routes taps to onClick.
        initExtraViews();
        setOnClickListener(this);
    }

    @Override
    public void bindData() {
        if (cardData == null) {
            return;
        }
        // titleView is null when the layout has no title id; then only the image and the extra
        // views are bound.
        if (titleView != null) {
            // The visited state is read by card id from UserDataStore and only picks the colour.
            boolean visited = UserDataStore.getInstance().isDocVisited(cardData.id);
            if (TextUtils.isEmpty(cardData.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                // The size is recomputed from FontSizeManager on every bind, so a changed font
                // setting shows on the next bind.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledTextSize(FontSizeManager.getTitleFontSize()));
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(cardData.title);
                applyTitleColor(titleView, visited);
            }
        }
        // The image is bound before the subclass's extra views on every bind.
        bindImage();
        bindExtraViews();
    }

    public void bindImage() {
        // Outside light mode the image is hidden, whether or not the card has one.
        if (!ProfileIconUtils.isLightMode()) {
            imageView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(cardData.image)) {
                imageView.setVisibility(View.VISIBLE);
                // Only an "http:" prefix selects true as the third argument.
                if (cardData.image.startsWith("http:")) {
                    imageView.setImageUrl(cardData.image, 1, true);
                } else {
                    imageView.setImageUrl(cardData.image, 1, false);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        String eventName = null;
        // Only a "grouplist" action, compared without regard to case, yields an event name; any
        // other action or a null card reports nothing.
        if (cardData != null && "grouplist".equalsIgnoreCase(cardData.action)) {
            eventName = "celebrityAttached";
        }
        if (!TextUtils.isEmpty(eventName)) {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(cardData.log_meta)) {
                values.put("logMeta", cardData.log_meta);
            }
            if (!TextUtils.isEmpty(cardData.impId)) {
                values.put("impid", cardData.impId);
            }
            values.put("itemid", cardData.id);
            // The event is reported by name only, through the application context held by
            // ContextHolder4.
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), eventName);
        }
        // The superclass attach runs after the report.
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // A card with a null or empty action ignores taps.
        if (TextUtils.isEmpty(cardData.action)) {
            return;
        }
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(cardData.log_meta)) {
            values.put("logMeta", cardData.log_meta);
        }
        if (!TextUtils.isEmpty(cardData.impId)) {
            values.put("impid", cardData.impId);
        }
        values.put("itemid", cardData.id);

        // Only "explore", "group" and "browser" are handled; any other action does nothing here.
        // Each branch reports its event after starting the activity.
        if ("explore".equals(cardData.action)) {
            Intent intent = new Intent(getContext(), CategoryChannelListActivity.class);
            getContext().startActivity(intent);
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "cardToExplore");
        } else if ("group".equals(cardData.action)) {
            // Casts the view's context, so for "group" the card must be hosted in an Activity.
            GroupCreateActivity.launchForCreate((Activity) getContext(), null, 0);
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "cardToGroup");
        } else if ("browser".equals(cardData.action)) {
            // An empty actionParam opens no page, but cardToBrowser is still reported.
            if (!TextUtils.isEmpty(cardData.actionParam)) {
                // open browser
                Context context = getContext();
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", cardData.actionParam);
                // The log metadata and impression id go to the web page as "logmeta" and "impid"
                // extras alongside the URL.
                intent.putExtra("logmeta", cardData.log_meta);
                intent.putExtra("impid", cardData.impId);
                context.startActivity(intent);
            }
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "cardToBrowser");
        }
    }

    public void setItemData(ListViewItemData itemData) {
        Card card = itemData.card;
        // Items whose card is not a FunctionCard are ignored; itemData is not replaced either.
        if (!(card instanceof FunctionCard)) {
            return;
        }
        this.itemData = itemData;
        cardData = (FunctionCard) card;
        // initViews must come before bindData, because bindData uses the looked-up views.
        initViews();
        bindData();
        if (TextUtils.isEmpty(cardData.action)) {
            return;
        }
        if ("explore".equals(cardData.action)) {
        } else if ("group".equals(cardData.action)) {
        } else if ("browser".equals(cardData.action)) {
        }
    }
}
