/*
 * Base view for an app recommendation card tied to a related document, showing the app icon, app
 * name and related doc title, with subclass hooks for sub views, extra info and marking the card
 * read. setItemData stores the item and its card, runs initViews once, and binds data on every
 * call. A click marks the related document visited, sets the card's read flag and calls markRead;
 * 500 ms later it calls goToHomepage on the handler, if one is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;

import unnamed.UserDataStore;
import unnamed.FontSizeManager;
import unnamed.HomepageCardHandler;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;

public abstract class AppRecommendCheckBaseCardView extends RelativeLayout implements View.OnClickListener {

    public Activity activity;
    public YdNetworkImageView appImageView;
    public TextView appNameView;
    public ListViewItemData itemData;
    public View dividerView;
    public TextView docTitleView;
    public AppRecommendCheckCard card;
    public boolean initialized;
    public HomepageCardHandler actionHelper;

    public AppRecommendCheckBaseCardView(Context context) {
        super(context);
        register(context);
    }

    public AppRecommendCheckBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        register(context);
    }

    public AppRecommendCheckBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        register(context);
    }

    /**
     * Edge padding and activity are set only for an Activity context.
     */
    public void register(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
            boolean isNightMode = NightModePrefs.getInstance().isNightMode();
            ListLayoutHelper.getInstance().applyEdgePadding(this);
        }
    }

    /**
     * itemData must already be set before this runs, because the divider check reads it;
     * setItemData assigns it first.
     */
    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        appImageView = (YdNetworkImageView) findViewById(R.id.app_image);
        appNameView = (TextView) findViewById(R.id.app_name);
        docTitleView = (TextView) findViewById(R.id.recommend_doc_title);
        dividerView = findViewById(R.id.middleDivider);
        // This runs only on the first initViews call, so the divider reflects the hideDivider
        // value of the first item bound, not of later items.
        if (dividerView != null) {
            if (itemData.hideDivider) {
                dividerView.setVisibility(View.INVISIBLE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
        initSubViews();
    }

    public abstract void initSubViews();

    public abstract void markRead();

    public final void bindData() {
        // The icon loads at a fixed 150 by 150 size only when appIcon is not empty; otherwise the
        // view keeps whatever image it already had.
        if (!TextUtils.isEmpty(card.appIcon)) {
            appImageView.setCustomizedImageSize(150, 150);
            appImageView.setImageUrl(card.appIcon, 5, false);
        }
        // The app name is scaled from 16 and the doc title from 13 through the font size setting,
        // on every bind.
        appNameView.setTextSize(FontSizeManager.scaleFontSize(16.0F));
        appNameView.setText(card.appName);
        // bindExtraInfo runs between the app name and the doc title.
        bindExtraInfo();
        docTitleView.setTextSize(FontSizeManager.scaleFontSize(13.0F));
        docTitleView.setText(card.relatedDocTitle);
    }

    public abstract void bindExtraInfo();

    /**
     * ************************** Interface Implementations *******************************
     */

    @Override
    public void onClick(View v) {
        // The related document is marked visited only when docId is not empty.
        if (!TextUtils.isEmpty(card.docId)) {
            UserDataStore.getInstance().markDocVisited(card.docId, null);
        }
        // The read flag and markRead take effect at once; only the navigation is delayed.
        card.hasReaded = true;
        markRead();

        // new Handler() uses the calling thread's Looper, and the handler null check runs only
        // when the delayed task fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (actionHelper != null) {
                    actionHelper.goToHomepage(card);
                }
            }
        }, 500L);
    }

    public void setItemData(ListViewItemData itemData, int position) {
        Card card = itemData.card;
        this.itemData = itemData;
        // A null card keeps the previously stored card, but initViews and bindData still run.
        if (card != null) {
            this.card = (AppRecommendCheckCard) card;
        }
        initViews();
        bindData();
    }
}
