/*
 * A phone offer card that shows a product image, a formatted price and up to three parameter
 * lines. Tapping the summary, the more-parameters row or the image opens a web page with the
 * matching URL. The constructors give the view to ListLayoutHelper to inflate, and getNewStyleId
 * supplies the alternate layout. setItemData casts the card, looks up all views, and then fills
 * them from the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.PhoneOfferCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ListLayoutHelper;

public class PhoneOfferCardView extends YdLinearLayout implements View.OnClickListener, ListLayoutHelper.NewStyleIdProvider {

    public YdNetworkImageView productImage;
    public TextView priceView;
    public RelativeLayout summaryLayout;
    public RelativeLayout moreParamsLayout;
    public TextView multiImgTag;
    /**
     * The three text views line up by index with paramIds, so both arrays must keep the same
     * length.
     */
    public final TextView[] paramViews = new TextView[3];
    public final int[] paramIds = {R.id.parameter1, R.id.parameter2, R.id.parameter3};

    public PhoneOfferCard offerCard;

    public PhoneOfferCardView(Context context) {
        this(context, null);
    }

    public PhoneOfferCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerTheme(context);
    }

    public PhoneOfferCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerTheme(context);
    }

    public final void registerTheme(Context context) {
        // Inflation is handed to ListLayoutHelper, which can choose between getLayoutId and the
        // new-style layout.
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    public int getLayoutId() {
        return R.layout.phone_offer_layout;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.phone_offer_layout_ns;
    }

    public final void bindViews() {
        summaryLayout = (RelativeLayout) findViewById(R.id.phone_summary);
        moreParamsLayout = (RelativeLayout) findViewById(R.id.more_params);
        productImage = (YdNetworkImageView) findViewById(R.id.product_image);
        priceView = (TextView) findViewById(R.id.phone_price);
        multiImgTag = (TextView) findViewById(R.id.multi_img_tag);
        // The views are looked up again on every setItemData call, and the three click listeners
        // are set again each time.
        for (int i = 0; i < paramViews.length; i++) {
            paramViews[i] = (TextView) findViewById(paramIds[i]);
        }
        summaryLayout.setOnClickListener(this);
        moreParamsLayout.setOnClickListener(this);
        productImage.setOnClickListener(this);
    }

    public final void fillViews() {
        productImage.setImageUrl(offerCard.imageUrl, 1, false);
        // The multi-image tag is only ever made visible here, when the card has more than one
        // image.
        if (offerCard.imageCount > 1) {
            multiImgTag.setVisibility(VISIBLE);
        }
        // The price is placed into the R.string.price format string.
        priceView.setText(String.format(getResources().getString(R.string.price), offerCard.price));
        for (int i = 0; i < paramViews.length; i++) {
            // Parameter lines past the card's list are hidden. For example, with two params, views
            // 0 and 1 show text and view 2 is hidden. A list of more than three params shows only
            // the first three.
            if (i < offerCard.params.size()) {
                paramViews[i].setText(offerCard.params.get(i));
                paramViews[i].setVisibility(VISIBLE);
            } else {
                paramViews[i].setVisibility(GONE);
            }
        }
    }

    public void setItemData(Card card) {
        offerCard = (PhoneOfferCard) card;
        // A null card leaves the views unchanged, but any non-null card that is not a
        // PhoneOfferCard makes the cast fail first.
        if (offerCard == null)
            return;
        bindViews();
        fillViews();
    }

    @Override
    public void onClick(View v) {
        // The three cases differ only in which URL is passed. Each one also passes the card's
        // impid and logmeta to HipuWebViewActivity.
        switch (v.getId()) {
            case R.id.more_params:
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", offerCard.paramsUrl);
                intent.putExtra("impid", offerCard.impId);
                intent.putExtra("logmeta", offerCard.log_meta);
                getContext().startActivity(intent);
                break;
            case R.id.phone_summary:
                intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", offerCard.summaryUrl);
                intent.putExtra("impid", offerCard.impId);
                intent.putExtra("logmeta", offerCard.log_meta);
                getContext().startActivity(intent);
                break;
            case R.id.product_image:
                intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", offerCard.imageForwardUrl);
                intent.putExtra("impid", offerCard.impId);
                intent.putExtra("logmeta", offerCard.log_meta);
                getContext().startActivity(intent);
                break;
        }
    }
}
