/*
 * Base view for app recommendation cards, showing an app icon, name and description, with subclass
 * hooks for extra sub views, extra info and a footer. setItemData always stores the list item, but
 * it finds views and binds data only when the item's card is an AppRecommendCard. initViews finds
 * the views once, and bindText calls bindExtraInfo and then bindFooter. A click from the append
 * button calls goToHomepage on the HomepageCardHandler, if one is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;

import unnamed.HomepageCardHandler;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;

public abstract class AppRecommendBaseCardView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set only when the view is constructed with an Activity context; otherwise it stays null.
     */
    public Activity activity;
    public YdRoundedImageView appImageView;
    public TextView appNameView;
    public TextView describeView;
    public View dividerView;
    public ListViewItemData itemData;
    public AppRecommendCard card;
    public boolean initialized;
    public HomepageCardHandler actionHelper;

    public AppRecommendBaseCardView(Context context) {
        this(context, null);
    }

    public AppRecommendBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        register(context);
    }

    public AppRecommendBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        register(context);
    }

    /**
     * Edge padding is applied only when the context is an Activity.
     */
    public void register(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
            boolean isNightMode = NightModePrefs.getInstance().isNightMode();
            ListLayoutHelper.getInstance().applyEdgePadding(this);
        }
    }

    public final void initViews() {
        // The lookups run once per view, no matter how many times setItemData binds it.
        if (initialized) {
            return;
        }
        initialized = true;
        appImageView = (YdRoundedImageView) findViewById(R.id.app_image);
        appNameView = (TextView) findViewById(R.id.app_name);
        describeView = (TextView) findViewById(R.id.describe);
        dividerView = findViewById(R.id.middleDivider);
        // Subclass lookups run after the base views are found, so subclasses can use them.
        initSubViews();
    }

    public abstract void initSubViews();

    public final void loadImage() {
        // The divider may be missing from the layout; when it exists, itemData.hideDivider chooses
        // between INVISIBLE and VISIBLE on every bind.
        if (dividerView != null) {
            if (itemData.hideDivider) {
                dividerView.setVisibility(View.INVISIBLE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }

        // An empty app image sets the placeholder resource instead of hiding the icon.
        if (TextUtils.isEmpty(card.app_image)) {
            appImageView.setDefaultImageResId(R.drawable.article_placeholder);
        } else {
            // Only the "http:" prefix passes true as the last argument.
            if (card.app_image.startsWith("http:")) {
                appImageView.setImageUrl(card.app_image, 3, true);
            } else {
                appImageView.setImageUrl(card.app_image, 3, false);
            }
        }
    }

    public final void bindText() {
        // Empty text uses INVISIBLE, so the layout keeps its space.
        if (TextUtils.isEmpty(card.app_name)) {
            appNameView.setVisibility(View.INVISIBLE);
        } else {
            appNameView.setVisibility(View.VISIBLE);
            appNameView.setText(card.app_name);
        }

        if (TextUtils.isEmpty(card.app_description)) {
            describeView.setVisibility(View.INVISIBLE);
        } else {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(card.app_description);
        }
        // The subclass hooks run after the base text, with extra info first and then the footer.
        bindExtraInfo();
        bindFooter();

    }

    public abstract void bindExtraInfo();

    public abstract void bindFooter();

    public final void bindData() {
        // Both steps read card and itemData, which setItemData assigns before it calls this
        // method.
        loadImage();
        bindText();
    }

    /**
     * ************************** Interface Implementations *******************************
     */

    @Override
    public void onClick(View v) {
        // appImageView is assigned only in initViews, so clicks before a successful setItemData
        // are ignored.
        if (appImageView == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_append) {
            // Without a handler set by setAppCardViewActionHelper, the append click does nothing.
            if (actionHelper != null) {
                actionHelper.goToHomepage(card);
            }
        }
    }

    public void setAppCardViewActionHelper(HomepageCardHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * itemData is stored whatever the card type; a card that is not an AppRecommendCard leaves the
     * previous card and views as they were.
     */
    public void setItemData(ListViewItemData itemData, int position) {
        Card card = itemData.card;
        this.itemData = itemData;

        if (card instanceof AppRecommendCard) {
            this.card = (AppRecommendCard) card;
            initViews();
            bindData();
        }
    }
}
