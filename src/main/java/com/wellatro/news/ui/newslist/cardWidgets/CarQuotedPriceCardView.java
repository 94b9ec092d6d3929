/*
 * A self-inflating LinearLayout that shows up to three car quote rows from a CarQuotedPriceCard.
 * Each constructor hands the view to ListLayoutHelper for inflation; as the helper's
 * LayoutInflatedListener it gives the layout id and applies edge padding in onInflated.
 * setItemData accepts only CarQuotedPriceCard, looks up the three row views and two dividers, then
 * bindCars fills rows from the card's parallel lists. Surplus rows and the dividers before them
 * are hidden. Tapping a row that has a URL sends a click statistics event and opens that URL in
 * the web view activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.CarQuotedPriceCard;

import unnamed.AppConfig;
import unnamed.ListLayoutHelper;
import unnamed.StatisticsEvent;

public class CarQuotedPriceCardView extends LinearLayout implements ListLayoutHelper.LayoutInflatedListener {

    /**
     * Assigned only by setItemData; bindCars and the click listeners dereference it, so bindCars
     * must not run before a card has been set.
     */
    public CarQuotedPriceCard itemData;
    /**
     * Index 0, 1 and 2 map to car_one, car_two and car_three; the view arrays below share these
     * indices.
     */
    public final View[] carViews = new View[3];
    public final TextView[] carNameViews = new TextView[3];
    public final TextView[] carYearViews = new TextView[3];
    public final TextView[] guidePriceViews = new TextView[3];
    public final TextView[] lowestPriceViews = new TextView[3];
    /**
     * One divider sits before each row except the first, so dividerViews[i - 1] belongs to row i.
     */
    public final View[] dividerViews = new View[2];

    public CarQuotedPriceCardView(Context context) {
        super(context);
        registerEventBus(context);
    }

    public CarQuotedPriceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerEventBus(context);
    }

    public CarQuotedPriceCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerEventBus(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.car_offer_layout;
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    public final void bindCars() {
        // mCarYear, mGuidePrice, mLowestPrice and mCarClickUrl are read at the same indices as
        // mCarName, so each must be at least this long or get throws IndexOutOfBoundsException.
        // With cn = 2, rows 0 and 1 and divider 0 show, while row 2 and divider 1 hide; with cn =
        // 5 only the first three show.
        int cn = itemData.mCarName.size();
        for (int i = 0; i < carViews.length; i++) {
            if (i >= cn) {
                carViews[i].setVisibility(View.GONE);
                // Row 0 has no divider before it, so the index check avoids reading
                // dividerViews[-1].
                if (i != 0) dividerViews[i - 1].setVisibility(View.GONE);
                continue;
            }

            carViews[i].setVisibility(View.VISIBLE);
            if (i != 0) dividerViews[i - 1].setVisibility(View.VISIBLE);
            String carName = itemData.mCarName.get(i);
            carNameViews[i].setText(carName);
            String carYear = itemData.mCarYear.get(i);
            // Here an empty year hides the year view; it is made visible again when a later bind
            // has a year.
            if(TextUtils.isEmpty(carYear)){
                carYearViews[i].setVisibility(View.GONE);
            }else{
                carYearViews[i].setVisibility(View.VISIBLE);
                carYearViews[i].setText(carYear);
            }
            String guidePrice = itemData.mGuidePrice.get(i);
            if (TextUtils.isEmpty(guidePrice)) {
                // The guide price format is always shown, with the car_default_price string
                // substituted when no price is given.
                guidePriceViews[i].setText(String.format(getResources().getString(R.string.car_guide_price), getResources().getString(R.string.car_default_price)));
            } else {
                guidePriceViews[i].setText(String.format(getResources().getString(R.string.car_guide_price), guidePrice));
            }
            String lowestPrice = itemData.mLowestPrice.get(i);
            if (TextUtils.isEmpty(lowestPrice)) {
                // A present lowest price is shown as given, with no unit added.
                lowestPriceViews[i].setText(R.string.car_default_price);
            } else {
                lowestPriceViews[i].setText(lowestPrice);
            }
            // The URL is copied into a final local for the listener; the listener is replaced on
            // every bind, so old URLs do not linger.
            final String clickUrl = itemData.mCarClickUrl.get(i);
            carViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty URL makes the tap do nothing, and no event is sent.
                    if (!TextUtils.isEmpty(clickUrl)) {
                        // The event carries fixed ids plus the app's channel and source ids and
                        // this card's pageId and impId; itemData is read at click time, so these
                        // come from the card bound then.
                        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
                        builder.setPage(38);
                        builder.setCard(77);
                        builder.setChannelId(AppConfig.getInstance().channelId);
                        builder.setFromId(AppConfig.getInstance().fromId);
                        builder.setUrl(clickUrl);
                        builder.setSource("list");
                        builder.setPageId(itemData.pageId);
                        builder.setImpId(itemData.impId);
                        builder.send();

                        HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                        intentBuilder.setUrl(clickUrl);
                        HipuWebViewActivity.launch(intentBuilder);
                    }
                }
            });
        }
    }

    /**
     * Any other card type is ignored and the old content stays. Views are looked up again on every
     * call before binding.
     */
    public void setItemData(Card itemData) {
        if (!(itemData instanceof CarQuotedPriceCard)) {
            return;
        }
        this.itemData = (CarQuotedPriceCard) itemData;
        findCarViews();
        bindCars();
    }

    /**
     * Runs from every constructor to trigger inflation through ListLayoutHelper; the context
     * argument is not read.
     */
    public final void registerEventBus(Context context) {
        ListLayoutHelper.getInstance().inflateLayout(this);
   }

    /**
     * Must run after inflation, or findViewById returns null and bindCarItemViews would throw on
     * the null row view.
     */
    public final void findCarViews() {
        carViews[0] = findViewById(R.id.car_one);
        carViews[1] = findViewById(R.id.car_two);
        carViews[2] = findViewById(R.id.car_three);
        dividerViews[0] = findViewById(R.id.middleDivider1);
        dividerViews[1] = findViewById(R.id.middleDivider2);
        for(int index = 0; index < carViews.length; index++) {
            bindCarItemViews(carViews[index], index);
        }
    }

    /**
     * Every row uses the same child ids, so searching within the row view finds that row's own
     * text views.
     */
    public final void bindCarItemViews(View view, int index) {
        carNameViews[index] = view.findViewById(R.id.car_name);
        carYearViews[index] = view.findViewById(R.id.car_year);
        guidePriceViews[index] = view.findViewById(R.id.guide_price);
        lowestPriceViews[index] = view.findViewById(R.id.lowest_price);
    }

}
