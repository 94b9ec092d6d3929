/*
 * Custom-view form of the app "check" card, with an update-count label on the
 * card_app_recommend_check layout. initSubViews finds the label and makes the whole card
 * clickable, with this view as its own listener. bindExtraInfo shows the update summary for unread
 * cards and hides the label for read ones, while markRead slides the label out to the right.
 * onInflated applies ListLayoutHelper's edge padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.util.AnimationUtil;

import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;

public class AppRecommendCheckCardView extends AppRecommendCheckBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    public TextView updateCountView;

    public AppRecommendCheckCardView(Context context) {
        super(context);
    }

    public AppRecommendCheckCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendCheckCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_app_recommend_check;
    }

    @Override
    public void markRead() {
        // The null check lets markRead run before initSubViews has assigned the label, in which
        // case nothing happens.
        if (updateCountView != null) {
            AnimationUtil.slideOutToRight(updateCountView, -1, null, AnimationUtil.InterpolatorType.NONE);
        }
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    @Override
    public void initSubViews() {
        updateCountView = (TextView) findViewById(R.id.app_update_count);
        // Clicks are handled by this view's own onClick, which is inherited from the base card
        // view.
        setOnClickListener(this);
    }

    @Override
    public void bindExtraInfo() {
        // A read card uses GONE, so the label takes no space. An unread card gets its font size
        // and summary text reset on every bind.
        if (card.hasReaded) {
            updateCountView.setVisibility(View.GONE);
        } else {
            updateCountView.setVisibility(View.VISIBLE);
            updateCountView.setTextSize(FontSizeManager.scaleFont(12));
            updateCountView.setText(card.updateSummary);
        }
    }
}
