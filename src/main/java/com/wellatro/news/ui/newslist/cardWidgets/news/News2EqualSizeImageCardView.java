/*
 * A card view showing a news item with two equal-size cover images below the base card content.
 * The card listens to its own clicks and passes them to the base view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import java.util.List;

import unnamed.ListLayoutHelper;
import unnamed.ProfileIconUtils;

public class News2EqualSizeImageCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public YdNetworkImageView newsImage1;
    public YdNetworkImageView newsImage2;

    public News2EqualSizeImageCardView(Context context) {
        this(context, null);
    }

    public News2EqualSizeImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener(context);
    }

    public News2EqualSizeImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickListener(context);
    }

    /**
     * The context argument is unused; the card registers itself as its own click listener.
     */
    public final void setupClickListener(Context context) {
        this.setOnClickListener(this);
    }

    @Override
    public void bindCardData() {
        super.bindCardData();
        // The image views are looked up again on every bindCardData, after the base binding.
        newsImage1 = (YdNetworkImageView) findViewById(R.id.news_image_1);
        newsImage2 = (YdNetworkImageView) findViewById(R.id.news_image_2);

        List<String> imageUrls = card.coverImages;
        // Both images show only in light mode with at least two cover images; otherwise both are
        // hidden, never just one. Entries beyond the second are ignored.
        if(imageUrls !=null && imageUrls.size() >=2 && ProfileIconUtils.isLightMode()) {
            newsImage1.setVisibility(VISIBLE);
            loadImage(newsImage1, card.coverImages.get(0), 8, false);
            newsImage2.setVisibility(VISIBLE);
            loadImage(newsImage2, card.coverImages.get(1), 8, false);
        } else {
            newsImage1.setVisibility(GONE);
            newsImage2.setVisibility(GONE);
        }
    }

    @Override
    public void onInflated() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_item_two_equal_size_image;
    }
}
