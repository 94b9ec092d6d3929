/*
 * RecyclerView-holder form of the numeric-badge "check" card, built on the red-icon layout.
 * bindExtraViews shows update_number for unread cards and hides the badge for read ones. After a
 * click, the base class calls refreshState, which hides the badge through zoomOutView.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.FontSizeManager;
import unnamed.HomepageCardHandler;

public class AppRecommendCheckWithRedIconCardViewHolder extends AppRecommendCheckBaseCardViewHolder {

    /**
     * This initializer runs after the super constructor has inflated itemView, so the lookup finds
     * the badge.
     */
    public final TextView updateNumberView = (TextView) findView(R.id.update_number);

    public AppRecommendCheckWithRedIconCardViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.card_app_recommend_check_with_red_icon, HomepageCardHandler.newInstance());

        itemView.setOnClickListener(this);
    }

    @Override
    public void refreshState() {
        if (updateNumberView != null) {
            // With -1, the zoom_out resource keeps its own duration, because only values of 0 or
            // more are applied.
            zoomOutView(updateNumberView, -1);
        }
    }

    public final void zoomOutView(View view, int duration) {
        // An already-GONE badge is left alone, so a second refreshState does not replay the
        // animation.
        if (view.getVisibility() == View.GONE) return;

        view.setVisibility(View.GONE);
        // The animation is loaded with the holder's getContext rather than an activity field.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
        if (duration >= 0) {
            animation.setDuration(duration);
        }
        view.startAnimation(animation);
    }

    @Override
    public void bindExtraViews() {
        // This runs from the base bind with card already stored. The hasReaded flag set by onClick
        // keeps the badge hidden on later binds.
        if (card.hasReaded) {
            updateNumberView.setVisibility(View.GONE);
        } else {
            updateNumberView.setVisibility(View.VISIBLE);
            updateNumberView.setTextSize(FontSizeManager.scaleFont(12));
            updateNumberView.setText(card.update_number);
        }
    }
}
