/*
 * View-holder form of the common footer, showing the footer of the card that a CommonFooterCard
 * points to. bind lets the superclass store the footer card and attaches the delegate to this
 * holder's presenter. It then takes the related card, rewrites the display info of
 * "searchchannellist" cards, and styles the title with the same three branches as
 * CommonFooterCardView. A tap anywhere on the row passes the related card to the presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.footer;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.CommonFooterCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActionPresenter;
import unnamed.CardBinder;
import unnamed.NightModePrefs;

public class CommonFooterViewHolder extends BaseItemViewHolderWithExtraData<CommonFooterCard, CardBinder<CommonFooterCard>>
        implements View.OnClickListener {
    /**
     * Created once per holder, and each bind attaches it to the new delegate.
     */
    public final CardActionPresenter<Card> actionHelper2 = new CardActionPresenter<Card>();
    public final TextView titleView;
    public Card card;

    public CommonFooterViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_common_footer, null);
        titleView = (TextView) findView(R.id.title);
        // The whole row is the click target, not just the title.
        itemView.setOnClickListener(this);
    }

    /**
     * Matches CommonFooterCardView.updateFooterStyle branch for branch, so a style change here
     * belongs in both.
     */
    public final void updateFooterStyle() {
        if (card != null && card.mDisplayInfo != null) {
            if ("specialTopic_newslist".equals(card.cType) || "ad_special_topic".equals(card.cType)) {
                ((LinearLayout.LayoutParams) titleView.getLayoutParams()).gravity = Gravity.CENTER;
                titleView.setPadding(0, 0, 0, 0);
                titleView.setTextColor(NightModePrefs.getInstance().isNightMode() ? getResources().getColor(R.color.title_text_nt) : getResources().getColor(R.color.title_text));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                Drawable icon = getResources().getDrawable(R.drawable.theme_list_footer_arrow);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, null, icon, null);
                titleView.setCompoundDrawablePadding(6);

            } else if ("welfare_suicide".equals(card.cType)) {
                ((LinearLayout.LayoutParams) titleView.getLayoutParams()).gravity = Gravity.CENTER;
                titleView.setPadding(0, 0, 0, 0);
                titleView.setTextColor(getResources().getColor(R.color.blue_3261a3));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                Drawable icon = getResources().getDrawable(R.drawable.suicide_help_footer_arrow);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, null, icon, null);
                titleView.setCompoundDrawablePadding(6);
            } else {
                ((LinearLayout.LayoutParams) titleView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
                titleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.news_list_padding_left), 0, 0, 0);
                titleView.setTextColor(NightModePrefs.getInstance().isNightMode() ? getResources().getColor(R.color.content_text_nt) : getResources().getColor(R.color.content_text));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                Drawable icon = NightModePrefs.getInstance().isNightMode() ? getResources().getDrawable(R.drawable.list_recommend_go_nt) : getResources().getDrawable(R.drawable.list_recommend_go);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, null, icon, null);
                titleView.setCompoundDrawablePadding(15);
            }
            titleView.setText(card.mDisplayInfo.footerTitle);
            titleView.setVisibility(View.VISIBLE);
        } else if (titleView != null) {
            // Reached when the related card has no display info, since bind has already used the
            // card itself.
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Acts on the related card from the latest bind, not on the footer card.
        actionHelper2.handleAction(card);
    }

    @Override
    public void bind(CommonFooterCard commonFooterCard, AdvertisementCardDelegate delegate) {
        super.bind(commonFooterCard, delegate);
        // Attached before styling so the presenter is ready by the time the row can be tapped.
        actionHelper2.attachHost(delegate);
        // relatedCard must be non-null because cTypeIs is called on it directly.
        card = commonFooterCard.relatedCard;
        if (card.cTypeIs("searchchannellist")) {
            // These writes go into the related card's own display info, so they remain on that
            // Card outside this holder.
            card.mDisplayInfo.footerTitle = "加载更多频道";
            card.mDisplayInfo.action = "expand";
            card.mDisplayInfo.actionType = "anti-ambi-channel";
        }
        updateFooterStyle();
    }
}
