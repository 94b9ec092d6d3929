/*
 * Holder form of the app recommendation card. The constructor passes the subclass layout and a
 * HomepageCardHandler to the base class and finds the icon, name and description views. bind
 * stores the card, loads the icon and binds the text; bindText then calls the subclass hooks
 * bindExtraInfo and bindFooter in that order. A click from the append button calls goToHomepage
 * with the current card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.HomepageCardHandler;
import unnamed.NightModePrefs;

public abstract class AppRecommendBaseCardViewHolder
        extends BaseItemViewHolderWithExtraData<AppRecommendCard,
        HomepageCardHandler<AppRecommendCard>>
        implements View.OnClickListener {

    public YdRoundedImageView appImageView;
    public TextView appNameView;
    public TextView describeView;
    public AppRecommendCard card;

    /**
     * The subclass layout is expected to contain the app_image, app_name and describe ids.
     */
    public AppRecommendBaseCardViewHolder(ViewGroup parent, int layoutRes, HomepageCardHandler<AppRecommendCard> actionHelper) {
        super(parent, layoutRes, actionHelper);
        appImageView = (YdRoundedImageView) findView(R.id.app_image);
        appNameView = (TextView) findView(R.id.app_name);
        describeView = (TextView) findView(R.id.describe);
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
    }

    public abstract void bindExtraInfo();

    public abstract void bindFooter();

    public final void loadImage() {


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
        // The subclass hooks run after the base text is set.
        bindExtraInfo();
        bindFooter();
    }
    /**
     * ************************** Interface Implementations *******************************
     */

    @Override
    public void onClick(View v) {
        // Clicks are ignored if the icon view was not found.
        if (appImageView == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_append) {
            // Uses the card from the most recent bind.
            actionHelper.goToHomepage(card);
        }
    }

    @Override
    public void bind(AppRecommendCard card, AdvertisementCardDelegate context) {
        super.bind(card, context);
        // The card is stored after the base bind and before loadImage and bindText, which both
        // read it.
        this.card = card;
        loadImage();
        bindText();
    }
}
