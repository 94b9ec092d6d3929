/*
 * Custom card view for a video topic. The constructors inflate card_video_item_topic into this
 * view and make it its own click listener. findViews looks up the title, divider, back view and
 * cover image once, and bindCard fills them from the inherited card. The title is cut to 23
 * characters plus an ellipsis when it is longer than 24. The cover image appears only in light
 * mode with a non-empty coverImage, and title read-state styling is switched off.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.ProfileIconUtils;

public class NewsVideoTopicCardView extends NewsBaseCardView {
    public View backView;
    public YdNetworkImageView largeNewsImage;

    public NewsVideoTopicCardView(Context context) {
        super(context);
        initView(context);
    }

    public NewsVideoTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /*不需要高亮显示*/
    @Override
    public void setTitleState(TextView labelView, boolean read) {}

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_video_item_topic, this);
        setOnClickListener(this);
    }

    @Override
    public void findViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        titleView = (TextView) findViewById(R.id.news_title);
        dividerView = findViewById(R.id.middleDivider);
        backView = findViewById(R.id.vBack);
        largeNewsImage = (YdNetworkImageView) findViewById(R.id.large_news_image);
    }

    @Override
    public void bindCard() {
        // Unlike the related-article card, a hidden divider here is GONE, so it takes no space.
        if (displayOptions.hideDivider) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        // 标题超过24个字符时截取前23个字符并加省略号
        String text = card.title;
        // Example: a 30-character title becomes its first 23 characters plus ..., 26 characters in
        // all; a title of exactly 24 characters is kept whole.
        if (!TextUtils.isEmpty(card.title) && card.title.length() > 24){
            text = card.title.substring(0,23)+"...";
        }
        titleView.setText(text);
        if (TextUtils.isEmpty(card.coverImage) || !ProfileIconUtils.isLightMode()) {
            largeNewsImage.setVisibility(GONE);
        } else {
            largeNewsImage.setVisibility(VISIBLE);
            bindImage(largeNewsImage, card.coverImage, 1, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // MATCH_PARENT is -1, so a back view still at its XML width passes the check; once it has
        // a positive width it is never recomputed. Example: a card 1080px wide gives a 1080x540
        // back view.
        if (changed && backView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        0);
            }
            if (layoutParams.width <= 0) {
                layoutParams.width = right - left;
                layoutParams.height = layoutParams.width / 2;
                backView.setLayoutParams(layoutParams);
            }
        }
    }
}
