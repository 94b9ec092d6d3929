/*
 * Holder for a car quote card in the news list: a summary block with the car name in red, an
 * image, brand, level and guide price range, then a common header and up to three quote rows. The
 * constructor looks up every view once and inserts the header view into the item layout, so bind
 * only sets content. bind fills the summary with fallbacks and binds the header with a
 * CommonHeaderCard built from the same data. It then fills the rows from the card's parallel
 * lists, hiding any surplus. Tapping a row that has a URL sends a click statistics event and opens
 * that URL in the web view activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.header.CommonHeaderViewHolder;
import com.wellatro.news.ui.newslist.data.CarQuotedPriceCard;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.AppConfig;
import unnamed.CardBinder;
import unnamed.ImageUrlBuilder;
import unnamed.StatisticsEvent;

public class CarQuotedPriceViewHolder extends BaseItemViewHolderWithExtraData<CarQuotedPriceCard, CardBinder<CarQuotedPriceCard>> {
    /**
     * Set on every bind; row click listeners read it when clicked, so statistics use the card
     * bound at that moment.
     */
    public CarQuotedPriceCard quotedCard;
    public final View[] carViews = new View[3];
    public final TextView[] carNameViews = new TextView[3];
    public final TextView[] carYearViews = new TextView[3];
    public final TextView[] guidePriceViews = new TextView[3];
    public final TextView[] lowestPriceViews = new TextView[3];
    /**
     * One divider sits before each row except the first, so dividerViews[index - 1] belongs to row
     * index.
     */
    public final View[] dividerViews = new View[2];
    public final TextView titleTextView;
    public final YdNetworkImageView imageView;
    public final TextView brandTextView;
    public final TextView levelTextView;
    public final TextView priceTextView;
    public final CommonHeaderViewHolder headerViewHolder;

    public CarQuotedPriceViewHolder(ViewGroup parent) {
        super(parent, R.layout.car_offer_layout, null);
        carViews[0] = findView(R.id.car_one);
        carViews[1] = findView(R.id.car_two);
        carViews[2] = findView(R.id.car_three);
        dividerViews[0] = findView(R.id.middleDivider1);
        dividerViews[1] = findView(R.id.middleDivider2);
        // The fixed count of 3 matches the row array sizes; each row holds the same child ids,
        // looked up inside that row.
        for (int index = 0; index < 3; index++) {
            bindCarItemViews(carViews[index], index);
        }
        titleTextView = findView(R.id.car_offer_layout_title_text_view);
        imageView = findView(R.id.car_offer_layout_image_view);
        brandTextView = findView(R.id.car_offer_layout_brand_text_view);
        levelTextView = findView(R.id.car_offer_layout_level_text_view);
        priceTextView = findView(R.id.car_offer_layout_price_text_view);

        // common header view
        headerViewHolder = new CommonHeaderViewHolder((ViewGroup) itemView);
        ((ViewGroup) itemView).addView(headerViewHolder.itemView, 2);
    }

    public final void bindCarItemViews(View view, int index) {
        carNameViews[index] = view.findViewById(R.id.car_name);
        carYearViews[index] = view.findViewById(R.id.car_year);
        guidePriceViews[index] = view.findViewById(R.id.guide_price);
        lowestPriceViews[index] = view.findViewById(R.id.lowest_price);
    }

    @Override
    public void bind(CarQuotedPriceCard data, @Nullable AdvertisementCardDelegate advertisementCardDelegate) {
        super.bind(data, advertisementCardDelegate);
        this.quotedCard = data;
        // A null or empty car name hides the title line.
        if (TextUtils.isEmpty(quotedCard.getCarName())) {
            titleTextView.setVisibility(View.GONE);
        } else {
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.car_type, quotedCard.getCarName()));
            // The red span covers the first getCarName().length() characters, which is the name
            // only if the car_type format puts it first; a 5-character name colours characters 0
            // to 4.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_ed2626)), 0, quotedCard.getCarName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleTextView.setText(spannableString);
            titleTextView.setVisibility(View.VISIBLE);
        }
        // The image is configured with the bottom URL, a direct-URL flag from
        // isNonStandardImageUrl and size 0, then built.
        imageView.setFallbackUrl2(quotedCard.getBottomUrl())
                .setDirectUrl(ImageUrlBuilder.isNonStandardImageUrl((CharSequence) quotedCard.getBottomUrl()))
                .setImageSize(0)
                .build();
        // Brand and level lines always show, using the car_default_price string as a placeholder
        // when the field is empty.
        if (TextUtils.isEmpty(quotedCard.getBrandName())) {
            brandTextView.setText(getContext().getString(R.string.car_brand, getContext().getString(R.string.car_default_price)));
        } else {
            brandTextView.setText(getContext().getString(R.string.car_brand, quotedCard.getBrandName()));
        }
        if (TextUtils.isEmpty(quotedCard.getCarLevel())) {
            levelTextView.setText(getContext().getString(R.string.car_level, getContext().getString(R.string.car_default_price)));
        } else {
            levelTextView.setText(getContext().getString(R.string.car_level, quotedCard.getCarLevel()));
        }
        // The range shows only when both low and high are present; otherwise the no_car_price text
        // is shown.
        if (TextUtils.isEmpty(quotedCard.getGuidePriceLow()) || TextUtils.isEmpty(quotedCard.getGuidePriceHigh())) {
            priceTextView.setText(getContext().getString(R.string.no_car_price));
        } else {
            priceTextView.setText(getContext().getString(R.string.car_price, quotedCard.getGuidePriceLow(), quotedCard.getGuidePriceHigh()));
        }

        // The header is rebound on every bind with a card wrapping this same data under a fixed
        // type string, and the ad delegate is passed through.
        headerViewHolder.bind(CommonHeaderCard.create(data, "fake_common_header"), advertisementCardDelegate);

        // mCarYear, mGuidePrice, mLowestPrice and mCarClickUrl are indexed alongside mCarName and
        // must be at least as long. With 1 car, row 0 shows while rows 1 and 2 and both dividers
        // hide.
        int cn = quotedCard.mCarName.size();
        for (int index = 0; index < carViews.length; index++) {
            if (index >= cn) {
                carViews[index].setVisibility(View.GONE);
                // Row 0 has no divider before it, so the index check avoids dividerViews[-1].
                if (index != 0) dividerViews[index - 1].setVisibility(View.GONE);
                continue;
            }
            carViews[index].setVisibility(View.VISIBLE);
            if (index != 0) dividerViews[index - 1].setVisibility(View.VISIBLE);
            String carName = quotedCard.mCarName.get(index);
            carNameViews[index].setText(carName);
            String carYear = quotedCard.mCarYear.get(index);
            // An empty year shows the placeholder text; this method never changes the year view's
            // visibility.
            if (TextUtils.isEmpty(carYear)) {
                carYearViews[index].setText(getResources().getString(R.string.car_default_price));
            } else {
                carYearViews[index].setText(carYear);
            }
            String guidePrice = quotedCard.mGuidePrice.get(index);
            if (TextUtils.isEmpty(guidePrice)) {
                guidePriceViews[index].setText(String.format(getResources().getString(R.string.car_guide_price), getResources().getString(R.string.car_default_price)));
            } else {
                guidePriceViews[index].setText(String.format(getResources().getString(R.string.car_guide_price), guidePrice));
            }
            String lowestPrice = quotedCard.mLowestPrice.get(index);
            if (TextUtils.isEmpty(lowestPrice)) {
                lowestPriceViews[index].setText(R.string.car_default_price);
            } else {
                // A present lowest price is formatted with car_price_with_unit; an empty one shows
                // only the placeholder.
                lowestPriceViews[index].setText(getContext().getString(R.string.car_price_with_unit, lowestPrice));
            }
            // The URL is captured per row and the listener is replaced on every bind, so a
            // recycled holder opens its current cars.
            final String clickUrl = quotedCard.mCarClickUrl.get(index);
            carViews[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty URL makes the tap do nothing, and no event is sent.
                    if (!TextUtils.isEmpty(clickUrl)) {
                        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
                        builder.setPage(38);
                        builder.setCard(77);
                        builder.setChannelId(AppConfig.getInstance().channelId);
                        builder.setFromId(AppConfig.getInstance().fromId);
                        builder.setUrl(clickUrl);
                        builder.setSource("list");
                        builder.setPageId(quotedCard.pageId);
                        builder.setImpId(quotedCard.impId);
                        builder.send();

                        HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                        intentBuilder.setUrl(clickUrl);
                        HipuWebViewActivity.launch(intentBuilder);
                    }
                }
            });
        }
    }
}
