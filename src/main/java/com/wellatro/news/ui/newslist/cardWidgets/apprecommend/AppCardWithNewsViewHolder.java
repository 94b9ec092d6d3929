/*
 * Shows an app card paired with a news item. NewsBaseViewHolder handles the shared news fields,
 * and bindExtras adds the app icon, name, description, the news image frame and an added or
 * not-added indicator. Clicks on the append button go to addApp, which passes the item to the
 * AppCardClickHandler. Every other click, including one on the whole item view, goes to the base
 * class onClick. bind stores item before it delegates to super.bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.AppCardWithNews;

import unnamed.AppCardClickHandler;
import unnamed.AdvertisementCardDelegate;
import unnamed.CardImageHelper;

public class AppCardWithNewsViewHolder extends NewsBaseViewHolder<AppCardWithNews, AppCardClickHandler> {

    public FrameLayout appendButton;
    public ImageView addAppIcon;
    public TextView checkAppView;
    public YdNetworkImageView newsImageView;
    public YdRoundedImageView appImageView;
    public TextView appNameView;
    public TextView describeView;
    /**
     * Hidden as a whole when CardImageHelper says the news image should not be shown.
     */
    public View newsImageFrame;

    public AppCardWithNewsViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_app_with_news_ns, AppCardClickHandler.create());
        initViews();
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        // An empty app image hides the icon with GONE, while the name and description below use
        // INVISIBLE and keep their space.
        if (TextUtils.isEmpty(item.app_image)) {
            appImageView.setVisibility(View.GONE);
        } else {
            appImageView.setVisibility(View.VISIBLE);
            // Only the "http:" prefix passes true as the last argument.
            if (item.app_image.startsWith("http:")) {
                appImageView.setImageUrl(item.app_image, 3, true);
            } else {
                appImageView.setImageUrl(item.app_image, 3, false);
            }
        }

        if (TextUtils.isEmpty(item.app_name)) {
            appNameView.setVisibility(View.INVISIBLE);
        } else {
            appNameView.setVisibility(View.VISIBLE);
            appNameView.setText(item.app_name);
        }

        if (TextUtils.isEmpty(item.app_description)) {
            describeView.setVisibility(View.INVISIBLE);
        } else {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(item.app_description);
        }


        // CardImageHelper decides per item whether the news image is shown.
        if (CardImageHelper.shouldHideImage(item)) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            // The inner image is set visible as well as its frame before it is bound.
            newsImageView.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(newsImageView, item, item.image, 3);
        }
        // The added indicator is refreshed on every bind.
        showAppAdded();
    }

    public final void initViews() {
        newsImageView = (YdNetworkImageView) findView(R.id.news_image);
        appImageView = (YdRoundedImageView) findView(R.id.app_image);
        appNameView = (TextView) findView(R.id.app_name);
        describeView = (TextView) findView(R.id.describe);
        appendButton = (FrameLayout) findView(R.id.btn_append);
        // Both the append button and the whole item view report to this holder's onClick, which
        // tells them apart by id.
        appendButton.setOnClickListener(this);
        addAppIcon = (ImageView) findView(R.id.add_app);
        checkAppView = (TextView) findView(R.id.check_app);
        newsImageFrame = findView(R.id.news_image_frame);
        itemView.setOnClickListener(this);
    }

    public final void addApp() {
        if (appImageView == null) {
            return;
        }
        actionHelper.onCardClick(item);
    }

    public final void showAppAdded() {
        // The two indicators exclude each other: when has_added is true the check view shows and
        // the add icon is hidden, and when it is false the reverse.
        checkAppView.setVisibility(item.has_added ? View.VISIBLE : View.GONE);
        addAppIcon.setVisibility(item.has_added ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bind(AppCardWithNews item, AdvertisementCardDelegate context) {
        // item is assigned before the base bind runs.
        this.item = item;
        super.bind(item, context);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the append button is handled here; any other id falls through to the base class.
        if (i == R.id.btn_append) {
            addApp();
        } else {
            super.onClick(v);
        }
    }
}
