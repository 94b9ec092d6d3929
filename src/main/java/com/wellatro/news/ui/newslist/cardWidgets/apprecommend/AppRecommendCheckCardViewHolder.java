/*
 * RecyclerView-holder form of the update-count "check" card. The base class inflates
 * card_app_recommend_check and handles clicks. This class supplies the label and its two hooks:
 * bindExtraViews shows or hides the update summary, and refreshState slides the label out after a
 * click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.util.AnimationUtil;

import unnamed.FontSizeManager;
import unnamed.HomepageCardHandler;

public class AppRecommendCheckCardViewHolder extends AppRecommendCheckBaseCardViewHolder {

    /**
     * Field initializers run after the super constructor returns, so itemView is already inflated
     * when findView runs here.
     */
    public final TextView updateCountView = (TextView) findView(R.id.app_update_count);

    public AppRecommendCheckCardViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.card_app_recommend_check, HomepageCardHandler.newInstance());

        // The whole item is clickable; the base onClick marks the card read and then calls
        // refreshState below.
        itemView.setOnClickListener(this);
    }

    @Override
    public void refreshState() {
        if (updateCountView != null) {
            AnimationUtil.slideOutToRight(updateCountView, -1, null, AnimationUtil.InterpolatorType.NONE);
        }
    }

    @Override
    public void bindExtraViews() {
        // The base bind calls this after storing the card, so card is set here. Read cards hide
        // the label, and unread ones show updateSummary at the scaled 12 size.
        if (card.hasReaded) {
            updateCountView.setVisibility(View.GONE);
        } else {
            updateCountView.setVisibility(View.VISIBLE);
            updateCountView.setTextSize(FontSizeManager.scaleFont(12));
            updateCountView.setText(card.updateSummary);
        }
    }
}
