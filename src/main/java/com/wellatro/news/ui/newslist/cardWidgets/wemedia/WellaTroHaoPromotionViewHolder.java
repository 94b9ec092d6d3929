/*
 * Binds the same promotion layout inside a recycled list. The constructor inflates the layout
 * through BaseViewHolder, finds the child views once and wires both the layout and the button to
 * onClick. bindItem stores the card and fills the title and images. onClick reads the stored card
 * for its statistics event, so it needs an earlier non-null bindItem call; it then either switches
 * the home activity to the FOLLOW tab or opens a web page, depending on the creator-guide
 * preference.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.WellaTroHaoPromotionCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.UserPreferences;
import unnamed.StatisticsEvent;

public class WellaTroHaoPromotionViewHolder extends BaseViewHolder<WellaTroHaoPromotionCard> implements View.OnClickListener {

    public final View promotionLayout;
    public final TextView titleView;
    public final YdNetworkImageView backgroundImage;
    public final YdNetworkImageView titleImage;

    /**
     * Replaced on each non-null bindItem call; onClick reads it for the channel and impression
     * ids.
     */
    public WellaTroHaoPromotionCard card;

    public WellaTroHaoPromotionViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_yidianhao_promotion);

        promotionLayout = findView(R.id.promotion_layout);
        promotionLayout.setOnClickListener(this);

        titleView = findView(R.id.promotion_title);

        backgroundImage = findView(R.id.promotion_image);
        titleImage = findView(R.id.promotion_image_title);
        findView(R.id.promotion_button).setVisibility(View.GONE);
        findView(R.id.promotion_button).setOnClickListener(this);
    }

    public final void bindPromotion() {
        titleView.setVisibility(View.GONE);
        // Null or empty values skip the setter, so a recycled holder keeps its previous text or
        // image for those fields.
        if (!TextUtils.isEmpty(card.mPromotionTitle)) {
            titleView.setText(card.mPromotionTitle);
        }
        if (!TextUtils.isEmpty(card.bgUrl)) {
            backgroundImage.setImageUrl(card.bgUrl, 0, false);
        }


        titleImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(card.titleImageUrl)) {
            titleImage.setImageUrl(card.titleImageUrl, 0, false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.promotion_button || id == R.id.promotion_layout) {
            // Read on each click; when set, the title and URL stay null because only the web-page
            // branch uses them.
            boolean logged = UserPreferences.getInstance().isCreatorGuideSuccess();
            String title, url;
            if (logged) {
                title = null;
                url = null;
            } else {
                title = "创作号";
                url = "http://m.news-portal.example/mp/discover";
            }
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setPage(17);
            builder.setCard(705);
            builder.setChannelFromId(((Card) card).channelFromId);
            builder.setChannelId(((Card) card).channelId);
            builder.setGroupId("g181");
            builder.setGroupFromId("g181");
            builder.setImpId(card.impId);
            builder.send();
            if (logged) {
                // A context other than NavibarHomeActivity means a logged-in click only sends the
                // event.
                if (getContext() instanceof NavibarHomeActivity) {
                    ((NavibarHomeActivity) getContext()).switchToBottomTabWith(BottomTabType.FOLLOW);
                }
            } else {
                HipuWebViewActivity.WebViewIntentBuilder ib = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                ib.setUrl(url);
                ib.setToolbarType("top");
                ib.setTitle(title);
                HipuWebViewActivity.launch(ib);
            }
        }
    }

    @Override
    public void bindItem(WellaTroHaoPromotionCard data) {
        // A null card leaves the previous card and its bindings untouched.
        if (data == null) {
            return;
        }

        this.card = data;
        bindPromotion();
    }
}
