/*
 * Shows a promotion card as a RelativeLayout. Each constructor inflates the card layout into this
 * view. setItemData stores the card, looks up the child views once and fills them. A click on the
 * layout or the button sends a statistics event and then navigates: when the creator-guide
 * preference is set, the host NavibarHomeActivity switches to its FOLLOW bottom tab; otherwise a
 * web page opens with a fixed title and URL. The child view fields and promotionCard stay null
 * until the first setItemData call with a WellaTroHaoPromotionCard, so bindPromotion and onClick
 * depend on that call coming first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.WellaTroHaoPromotionCard;

import unnamed.UserPreferences;
import unnamed.StatisticsEvent;

public class WellaTroHaoPromotionCardView extends RelativeLayout
        implements View.OnClickListener {

    public Context context;
    public WellaTroHaoPromotionCard promotionCard;

    /**
     * Set by the first initViews call, so the child lookups and listener wiring run once per view
     * however many cards are bound.
     */
    public boolean initialized;

    public View promotionLayout;
    public TextView titleView;
    public YdNetworkImageView backgroundImage, titleImage;

    public WellaTroHaoPromotionCardView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children here, which is what lets
        // findViewById in initViews find them.
        LayoutInflater.from(context).inflate(R.layout.card_yidianhao_promotion, this);
    }

    public final void bindPromotion() {
        titleView.setVisibility(GONE);
        // TextUtils.isEmpty is true for both null and empty strings, so in those cases the setter
        // is skipped and the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(promotionCard.mPromotionTitle)) {
            titleView.setText(promotionCard.mPromotionTitle);
        }
        if (!TextUtils.isEmpty(promotionCard.bgUrl)) {
            backgroundImage.setImageUrl(promotionCard.bgUrl, 0, false);
        }


        titleImage.setVisibility(GONE);
        if (!TextUtils.isEmpty(promotionCard.titleImageUrl)) {
            titleImage.setImageUrl(promotionCard.titleImageUrl, 0, false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.promotion_button || id == R.id.promotion_layout) {
            // The flag is read on every click, so its current value decides the navigation branch
            // below.
            boolean logged = UserPreferences.getInstance().isCreatorGuideSuccess();
            String title, url;
            if (logged) {
                title = null;
                url = null;
            } else {
                title = "创作号";
                url = "http://m.news-portal.example/mp/discover";
            }
            // The event is sent before navigating, in both branches, and carries the card's
            // channel ids and impression id.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setPage(17);
            builder.setCard(705);
            builder.setChannelFromId(((Card) promotionCard).channelFromId);
            builder.setChannelId(((Card) promotionCard).channelId);
            builder.setGroupId("g181");
            builder.setGroupFromId("g181");
            builder.setImpId(promotionCard.impId);
            builder.send();
            if (logged) {
                // If the view's context is not a NavibarHomeActivity, the logged-in branch does
                // nothing after sending the event.
                if (context instanceof NavibarHomeActivity) {
                    ((NavibarHomeActivity) context).switchToBottomTabWith(BottomTabType.FOLLOW);
                }
            } else {
                HipuWebViewActivity.WebViewIntentBuilder ib = new HipuWebViewActivity.WebViewIntentBuilder(context);
                ib.setUrl(url);
                ib.setStyle("top");
                ib.setTitle(title);
                HipuWebViewActivity.launch(ib);
            }
        }
    }

    public void setItemData(Card card) {
        // instanceof is false for null as well as for other card types, so both leave the previous
        // card and its bindings in place.
        if (!(card instanceof WellaTroHaoPromotionCard)) {
            return;
        }

        promotionCard = (WellaTroHaoPromotionCard) card;

        // Must run before bindPromotion, which writes to the view fields that initViews assigns.
        initViews();
        bindPromotion();
    }

    public WellaTroHaoPromotionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void initViews() {
        if (initialized) return;
        initialized = true;
        promotionLayout = findViewById(R.id.promotion_layout);
        promotionLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.promotion_title);

        backgroundImage = (YdNetworkImageView) findViewById(R.id.promotion_image);
        titleImage = (YdNetworkImageView) findViewById(R.id.promotion_image_title);
        // The button is hidden but still wired, so onClick already handles its id if the button is
        // ever shown.
        findViewById(R.id.promotion_button).setVisibility(GONE);
        findViewById(R.id.promotion_button).setOnClickListener(this);
    }

    public WellaTroHaoPromotionCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

}
