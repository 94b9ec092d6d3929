/*
 * Custom-view form of the "check" card that shows a numeric update badge, using the
 * card_app_recommend_check_with_red_icon layout. initSubViews finds the badge and makes the card
 * clickable. bindExtraInfo shows card.update_number for unread cards and hides the badge for read
 * ones. markRead hides the badge with a zoom-out animation through zoomOutView, and onInflated
 * applies the edge padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;

public class AppRecommendCheckWithRedIconCardView extends AppRecommendCheckBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    public TextView updateNumberView;

    public AppRecommendCheckWithRedIconCardView(Context context) {
        super(context);
    }

    public AppRecommendCheckWithRedIconCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendCheckWithRedIconCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_app_recommend_check_with_red_icon;
    }

    @Override
    public void markRead() {
        if (updateNumberView != null) {
            // Passing -1 keeps the duration defined in R.anim.zoom_out, because zoomOutView only
            // overrides the duration when it is 0 or more.
            zoomOutView(updateNumberView, -1);
        }
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    @Override
    public void initSubViews() {
        // The badge is looked up once here; markRead's null check covers calls made before this
        // runs.
        updateNumberView = (TextView) findViewById(R.id.update_number);
        setOnClickListener(this);
    }

    @Override
    public void bindExtraInfo() {
        if (card.hasReaded) {
            updateNumberView.setVisibility(View.GONE);
        } else {
            updateNumberView.setVisibility(View.VISIBLE);
            updateNumberView.setTextSize(FontSizeManager.scaleFont(12));
            updateNumberView.setText(card.update_number);
        }
    }

    public final void zoomOutView(View view, int duration) {
        // A badge that is already hidden returns without animating, so repeated markRead calls do
        // nothing.
        if (view.getVisibility() == View.GONE) return;

        // Visibility is set before the animation starts, so the check above also stops a second
        // call while the first animation is still running.
        view.setVisibility(View.GONE);
        // The animation is loaded with the base view's activity as its context.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.zoom_out);
        // A duration of 300 sets a 300 ms animation; -1 leaves the resource's own duration.
        if (duration >= 0) {
            animation.setDuration(duration);
        }
        view.startAnimation(animation);
    }
}
