/*
 * Base holder for app-recommendation "check" cards. The constructor looks up the icon, name and
 * related-title views. bind stores the card, fills those views and calls the subclass's
 * bindExtraViews between the name and the title. A click records the card's docId with
 * SessionState when it is non-empty, marks the card read, and lets the subclass animate through
 * refreshState. After a 500 ms delay it hands the card to the handler's goToHomepage. Both
 * abstract methods and onClick read the card field, so bind must run before any of them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.FontSizeManager;
import unnamed.HomepageCardHandler;
import unnamed.NightModePrefs;
import unnamed.SessionState;

public abstract class AppRecommendCheckBaseCardViewHolder extends BaseItemViewHolderWithExtraData<AppRecommendCheckCard, HomepageCardHandler<AppRecommendCheckCard>> implements View.OnClickListener {

    public AppRecommendCheckCard card;
    public YdNetworkImageView appImage;
    public TextView appName;
    public TextView recommendDocTitle;

    public AppRecommendCheckBaseCardViewHolder(@NonNull ViewGroup parent,
                                               @LayoutRes int resId,
                                               @NonNull HomepageCardHandler<AppRecommendCheckCard> iCardAction) {
        super(parent, resId, iCardAction);

        appImage = (YdNetworkImageView) findView(R.id.app_image);
        appName = (TextView) findView(R.id.app_name);
        recommendDocTitle = (TextView) findView(R.id.recommend_doc_title);
        // The night-mode state is queried here, but its result is not used.
        NightModePrefs.getInstance().isNightMode();
    }

    @Override
    public void onClick(View v) {
        // A null or empty docId only skips the region update; the card is still marked read and
        // the navigation still happens.
        if (!TextUtils.isEmpty(card.docId)) {
            SessionState.setRegion(card.docId);
        }
        // The flag is set before refreshState so that any later bind sees the card as read and
        // keeps the subclass's badge hidden instead of showing it again.
        card.hasReaded = true;
        refreshState();
        // The Handler is created on the thread handling the click, so goToHomepage runs on that
        // thread 500 ms later, after the refreshState animation has started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                actionHelper.goToHomepage(card);
            }
        }, 500);
    }

    public abstract void refreshState();

    @Override
    public void bind(AppRecommendCheckCard card, AdvertisementCardDelegate advertisementCardProcessor) {
        // The lines below read this.card, not the parameter, so the card is stored here after
        // super.bind.
        super.bind(card, advertisementCardProcessor);
        this.card = card;

        if (!TextUtils.isEmpty(this.card.appIcon)) {
            // The icon is requested at 150 by 150 only when appIcon is non-empty; otherwise the
            // image view is not touched and keeps whatever it showed before.
            appImage.setCustomizedImageSize(150, 150);
            appImage.setImageUrl(this.card.appIcon, 5, false);
        }

        // Font sizes are set on every bind, so a changed font scale takes effect the next time the
        // card is bound.
        appName.setTextSize(FontSizeManager.scaleFont(16));
        appName.setText(this.card.appName);

        bindExtraViews();

        recommendDocTitle.setTextSize(FontSizeManager.scaleFont(13));
        recommendDocTitle.setText(this.card.relatedDocTitle);
    }

    public abstract void bindExtraViews();
}
