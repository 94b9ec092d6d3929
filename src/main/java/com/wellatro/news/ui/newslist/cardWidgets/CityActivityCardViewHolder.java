/*
 * Binds a same-city activity card into a list row: a header with icon and title, and a body with
 * title, time, location and an optional image. bindItem stores the card and then fills the views.
 * There are two clickable areas, and both open a web view: the body passes the card's url and the
 * header passes its landing URL. Each click is logged with a label naming the area tapped. The
 * header only acts as a link when the card has a landing URL, so its listener, arrow and extra
 * info are switched on every bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.CityActivityCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.LogReporter;

/**
 * 同城活动.
 */

public class CityActivityCardViewHolder extends BaseViewHolder<CityActivityCard> implements View.OnClickListener{
    public View arrows;
    public TextView headerTitle;
    public View displayInformation;
    public TextView newsTitle;
    public TextView locationTip;
    public TextView timeTip;
    /**
     * Set by bindItem just before bindData runs; onClick reads it, so clicks rely on a card having
     * been bound.
     */
    public CityActivityCard card;
    public YdNetworkImageView headerIcon;
    public YdNetworkImageView newsImage;

    /**
     * Inflates the city layout through the base holder, then looks up views once so later binds
     * reuse them.
     */
    public CityActivityCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_local_city);
        bindViews();
    }

    /**
     * The clicks are wired here once per holder; the header click is then set again on each bind,
     * depending on whether the card has a landing URL.
     */
    public final void bindViews() {
        headerTitle = (TextView) findView(R.id.header_title);
        headerIcon = (YdNetworkImageView) findView(R.id.header_icon);
        displayInformation = findView(R.id.display_information);
        arrows = findView(R.id.arrows);
        newsTitle = (TextView) findView(R.id.news_title);
        locationTip = (TextView) findView(R.id.location_tip);
        timeTip = (TextView) findView(R.id.time_tip);
        newsImage = (YdNetworkImageView) findView(R.id.news_image);
        findView(R.id.header_content).setOnClickListener(this);
        findView(R.id.city_content).setOnClickListener(this);
    }

    public final void bindData() {
        // Nothing is reset when no card is given, so the views keep whatever an earlier bind left
        // in them.
        if (card == null) {
            return;
        }
        // An empty or null icon URL falls back to the local city drawable instead of loading an
        // image from the network.
        if (TextUtils.isEmpty(card.mHeaderIconUrl)) {
            headerIcon.setImageDrawable(getResources3().getDrawable(R.drawable.card_city));
        } else {
            headerIcon.setImageUrl(card.mHeaderIconUrl, 4, true);
        }
        headerTitle.setText(card.mHeaderTitle);
        // Without a landing URL the header stops being a link: the arrow and extra info are
        // hidden, the listener is removed and clickable is cleared, so taps on it do nothing.
        if (TextUtils.isEmpty(card.mLandingUrl)) {
            arrows.setVisibility(View.GONE);
            displayInformation.setVisibility(View.GONE);
            findView(R.id.header_content).setOnClickListener(null);
            findView(R.id.header_content).setClickable(false);
        } else {
            arrows.setVisibility(View.VISIBLE);
            displayInformation.setVisibility(View.VISIBLE);
            // Setting the listener again makes the view clickable once more, undoing what an
            // earlier card without a landing URL turned off on this recycled holder.
            findView(R.id.header_content).setOnClickListener(this);
        }

        newsTitle.setText(card.title);
        timeTip.setText(card.date);
        locationTip.setText(card.mLocation);

        if (TextUtils.isEmpty(card.image)) {
            findView(R.id.news_image_frame).setVisibility(View.GONE);
        } else {
            // a recycled holder may have hidden the frame for an earlier card
            findView(R.id.news_image_frame).setVisibility(View.VISIBLE);
            newsImage.setImageUrl(card.image, 0, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches start the same web view activity and differ only in which URL is passed
        // under "url" and which label is logged.
        switch (v.getId()) {
            case R.id.city_content:
                Intent intent = new Intent(getContext4(), HipuWebViewActivity.class);
                intent.putExtra("url", card.url);
                getContext4().startActivity(intent);
                getContext4();
                LogReporter.logCardSimpleEvent(((HipuBaseAppCompatActivity)getContext4()).getPageEnumId(), 117,card,"detail");
                break;
            case R.id.header_content:
                intent = new Intent(getContext4(), HipuWebViewActivity.class);
                intent.putExtra("url", card.mLandingUrl);
                getContext4().startActivity(intent);
                LogReporter.logCardSimpleEvent(((HipuBaseAppCompatActivity)getContext4()).getPageEnumId(), 117,card,"header");
                break;
        }
    }

    @Override
    public void bindItem(CityActivityCard card) {
        this.card = card;
        bindData();
    }
}
