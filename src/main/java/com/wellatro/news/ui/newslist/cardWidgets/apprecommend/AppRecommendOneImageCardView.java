/*
 * Custom-view form of the single-image app-recommendation card. initChannelViews takes the image,
 * title and shadow views from the img1 container, then finds the homepage button and listens to
 * its clicks. bindChannels hides the shadow and title and shows only the image of chnList's first
 * entry. bindFooter sets the button's text, colour and background.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ListLayoutHelper;

public class AppRecommendOneImageCardView extends AppRecommendBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    public YdNetworkImageView imageView;
    public TextView titleView;
    public View shadowView;
    public Button homepageButton;

    public AppRecommendOneImageCardView(Context context) {
        super(context);
    }

    public AppRecommendOneImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendOneImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_app_recommend_one_image;
    }

    @Override
    public void initChannelViews() {
        View view = findViewById(R.id.img1);
        // Without an img1 container the method returns before the button lookup, so homepageButton
        // is set only when img1 exists.
        if (view == null) return;

        imageView = (YdNetworkImageView) view.findViewById(R.id.image);
        titleView = (TextView) view.findViewById(R.id.txtTitle);
        // The shadow is looked up inside the img1 container, not across the whole card.
        shadowView = view.findViewById(R.id.image_shadow);

        homepageButton = (Button) findViewById(R.id.btn_append);
        homepageButton.setOnClickListener(this);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    @Override
    public void bindChannels() {
        // The shadow is hidden before the channel is checked, so it is hidden even when the first
        // channel is null.
        shadowView.setVisibility(View.GONE);

        // Only index 0 is read, so chnList must hold at least one entry. A null first entry leaves
        // the image unchanged.
        Channel channel = card.chnList.get(0);
        if (channel == null) return;

        if (imageView != null) {
            imageView.setImageUrl(channel.image, 1, false);
        }

        if (titleView != null) {
            // The title is hidden rather than filled, so the card shows the image without a
            // caption.
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindFooter() {
        homepageButton.setText(activity.getString(R.string.app_recommend_goto_homepage));
        homepageButton.setTextColor(getResources().getColor(R.color.text_black));
        homepageButton.setBackgroundResource(R.drawable.grey_bt);
    }
}
