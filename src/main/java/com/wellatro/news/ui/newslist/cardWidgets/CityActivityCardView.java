/*
 * Card view for a local city event: a header with icon and title, and a body with a news title,
 * date, location and optional image. setItemData accepts only CityActivityCard, then initViews
 * looks the views up once and bindData fills them. Taps on the body open the card's url in the
 * in-app web view and taps on the header open the landing url, each logging a card event with 117
 * and a detail or header label.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.CityActivityCard;

import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;

public class CityActivityCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public CityActivityCard cityCard;

    public TextView headerTitle;
    public YdNetworkImageView headerIcon;
    public View displayInformation;
    public View arrows;
    public TextView newsTitle;
    public TextView timeTip;
    public TextView locationTip;
    public YdNetworkImageView newsImage;

    /**
     * Set at the end of initViews so later setItemData calls skip the lookups.
     */
    public boolean initialized;

    public CityActivityCardView(Context context) {
        super(context);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_local_city;
    }

    @Override
    public void initViews() {
        if (initialized) {
            return;
        }
        headerTitle = (TextView) findViewById(R.id.header_title);
        headerIcon = (YdNetworkImageView) findViewById(R.id.header_icon);
        displayInformation = findViewById(R.id.display_information);
        arrows = findViewById(R.id.arrows);
        findViewById(R.id.header_content);
        newsTitle = (TextView) findViewById(R.id.news_title);
        locationTip = (TextView) findViewById(R.id.location_tip);
        timeTip = (TextView) findViewById(R.id.time_tip);
        newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
        // The body listener is set once here; the header listener is set or cleared per card in
        // bindData.
        findViewById(R.id.city_content).setOnClickListener(this);
        initialized = true;
    }

    @Override
    public void bindData() {
        if (cityCard == null) {
            return;
        }
        // An empty icon url falls back to the bundled city drawable.
        if (TextUtils.isEmpty(cityCard.mHeaderIconUrl)) {
            headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.card_city));
        } else {
            headerIcon.setImageUrl(cityCard.mHeaderIconUrl, 4, true);
        }
        headerTitle.setText(cityCard.mHeaderTitle);

        // Without a landing URL the arrow and extra information are hidden, and the header is made
        // unclickable, clearing a listener left by an earlier card.
        if (TextUtils.isEmpty(cityCard.mLandingUrl)) {
            arrows.setVisibility(View.GONE);
            displayInformation.setVisibility(View.GONE);
            findViewById(R.id.header_content).setOnClickListener(null);
            findViewById(R.id.header_content).setClickable(false);
        } else {
            arrows.setVisibility(View.VISIBLE);
            displayInformation.setVisibility(View.VISIBLE);
            // Setting the listener here also makes the header clickable again after the other
            // branch turned that off, since setOnClickListener enables clicking.
            findViewById(R.id.header_content).setOnClickListener(this);
        }

        newsTitle.setText(((Card) cityCard).title);
        timeTip.setText(((Card) cityCard).date);
        locationTip.setText(cityCard.mLocation);

        // With no image the whole frame, not only the image view, is hidden.
        if (TextUtils.isEmpty(((Card) cityCard).image)) {
            findViewById(R.id.news_image_frame).setVisibility(View.GONE);
        } else {
            findViewById(R.id.news_image_frame).setVisibility(View.VISIBLE);
            newsImage.setImageUrl(((Card) cityCard).image, 0, true);
        }
    }

    /**
     * Dispatches on the tapped view's id; both branches pass a url as the url extra to
     * HipuWebViewActivity and log with the context's page enum id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_content:
                Intent i = new Intent(getContext(), HipuWebViewActivity.class);
                i.putExtra("url", ((Card) cityCard).url);
                getContext().startActivity(i);
                LogReporter.logCardSimpleEvent(((PageEnumProvider) getContext()).getPageEnumId(), 117, cityCard, "detail");
                break;
            case R.id.header_content:
                Intent headerIntent = new Intent(getContext(), HipuWebViewActivity.class);
                headerIntent.putExtra("url", cityCard.mLandingUrl);
                getContext().startActivity(headerIntent);
                LogReporter.logCardSimpleEvent(((PageEnumProvider) getContext()).getPageEnumId(), 117, cityCard, "header");
                break;
        }
    }

    /**
     * Other card types are ignored, leaving the previous card's content in place.
     */
    public void setItemData(Card card) {
        if (card instanceof CityActivityCard) {
            this.cityCard = (CityActivityCard) card;
            initViews();
            bindData();
        }
    }

}
