/*
 * Shows a phone offer card with a product image, a price and up to three parameter lines, and
 * opens a web view activity when the image, the summary area or the more-parameters area is
 * tapped. bindItem stores the card, then bindViews looks up the child views and makes this holder
 * their click listener, then bindData fills them. onClick reads the stored card, so a tap is only
 * handled correctly after bindItem has run. All three tap targets start the same activity with the
 * card's impression id and log meta, and differ only in which card URL goes in the "url" extra.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.PhoneOfferCard;
import com.wellatro.terra.BaseViewHolder;

public class PhoneOfferViewHolder extends BaseViewHolder<PhoneOfferCard> implements View.OnClickListener {

    /**
     * Set by bindItem and read by bindData and onClick; it is null until the first bind.
     */
    public PhoneOfferCard card;

    public YdNetworkImageView productImage;
    public RelativeLayout summaryLayout;
    public RelativeLayout moreParamsLayout;
    public TextView priceView;
    public TextView multiImgTag;

    /**
     * Parallel to paramViews: the id at index i is the one looked up into paramViews[i], so both
     * arrays must keep the same length.
     */
    public final int[] paramIds = {R.id.parameter1, R.id.parameter2, R.id.parameter3};
    public final TextView[] paramViews = new TextView[3];

    public PhoneOfferViewHolder(ViewGroup parentView) {
        super(parentView, R.layout.phone_offer_layout_ns);
    }

    public final void bindViews() {
        summaryLayout = (RelativeLayout) findView(R.id.phone_summary);
        moreParamsLayout = (RelativeLayout) findView(R.id.more_params);
        productImage = (YdNetworkImageView) findView(R.id.product_image);
        priceView = (TextView) findView(R.id.phone_price);
        multiImgTag = (TextView) findView(R.id.multi_img_tag);
        // The lookups run again on every bind, since bindItem calls bindViews each time.
        for (int i = 0; i < paramViews.length; ++i) {
            paramViews[i] = (TextView) findView(paramIds[i]);
        }

        // Only these three views get this listener, so they are the only ids onClick can receive.
        summaryLayout.setOnClickListener(this);
        moreParamsLayout.setOnClickListener(this);
        productImage.setOnClickListener(this);
    }

    public final void bindData() {
        productImage.setImageUrl(card.imageUrl, 1, false);
        // The tag is only ever made visible here, and only for a card with two or more images.
        if (card.imageCount > 1) {
            multiImgTag.setVisibility(View.VISIBLE);
        }
        // The price string resource is used as a format pattern with card.price as its single
        // argument.
        priceView.setText(String.format(getResources().getString(R.string.price), card.price));
        // Slots past the card's parameter count are hidden. Example: with two params, slots 0 and
        // 1 get text and become visible, and slot 2 is GONE; a fourth param or later is never
        // shown.
        for (int i = 0; i < paramViews.length; ++i) {
            if (i < card.params.size()) {
                paramViews[i].setText(card.params.get(i));
                paramViews[i].setVisibility(View.VISIBLE);
            } else {
                paramViews[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Branches on the id of the tapped view; each branch builds its own intent from the
        // current card.
        switch (v.getId()) {
            case R.id.product_image:
                intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", card.imageForwardUrl);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.log_meta);
                getContext().startActivity(intent);
                break;
            case R.id.phone_summary:
                intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", card.summaryUrl);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.log_meta);
                getContext().startActivity(intent);
                break;
            case R.id.more_params:
                intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", card.paramsUrl);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.log_meta);
                getContext().startActivity(intent);
                break;
        }
    }

    @Override
    public void bindItem(PhoneOfferCard phoneOfferCard) {
        // Order matters: the card must be set before bindData reads it, and bindViews must find
        // the views before bindData writes to them.
        this.card = phoneOfferCard;
        bindViews();
        bindData();
    }
}
