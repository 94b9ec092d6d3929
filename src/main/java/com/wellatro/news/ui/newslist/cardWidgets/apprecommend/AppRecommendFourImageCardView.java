/*
 * Custom-view form of an app-recommendation card with up to four image tiles and a "go to
 * homepage" button. initChannelViews wires the four tile containers into the imageViews and
 * titleViews arrays by position and makes this view the button's click listener. bindChannels
 * copies the image and name of each of the first four entries in card.chnList into the tile at the
 * same index. bindFooter sets the button's text, colour and background.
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

public class AppRecommendFourImageCardView extends AppRecommendBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    /**
     * Each array has 4 slots; a slot stays null when its tile container or child view is not in
     * the layout.
     */
    public YdNetworkImageView[] imageViews = new YdNetworkImageView[4];
    public TextView[] titleViews = new TextView[4];
    public Button homepageButton;

    public AppRecommendFourImageCardView(Context context) {
        super(context);
    }

    public AppRecommendFourImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendFourImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_app_recommend_four_image;
    }

    @Override
    public void initChannelViews() {
        // Containers img1 to img4 map to indices 0 to 3, matching the chnList positions used by
        // bindChannels.
        bindItemViews(findViewById(R.id.img1), 0);
        bindItemViews(findViewById(R.id.img2), 1);
        bindItemViews(findViewById(R.id.img3), 2);
        bindItemViews(findViewById(R.id.img4), 3);

        homepageButton = (Button) findViewById(R.id.btn_append);
        // The button's clicks go to this view's onClick, which is inherited from
        // AppRecommendBaseCardView.
        homepageButton.setOnClickListener(this);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    public final void bindItemViews(View view, int index) {
        // A missing container leaves both of its slots null, and bindChannels skips null slots.
        if (view == null) return;

        imageViews[index] = (YdNetworkImageView) view.findViewById(R.id.image);
        titleViews[index] = (TextView) view.findViewById(R.id.txtTitle);
    }

    @Override
    public void bindChannels() {
        // Reads at most indices 0 to 3 of chnList, stopping at the end of the list. For a null
        // entry the tile keeps whatever it showed before.
        for (int i = 0; i < 4 && i < card.chnList.size(); i++) {
            Channel channel = card.chnList.get(i);
            if (channel == null) continue;

            // The per-slot null checks let a layout with fewer tiles still bind the tiles it has.
            if (imageViews[i] != null) {
                imageViews[i].setImageUrl(channel.image, 4, false);
            }

            if (titleViews[i] != null) {
                titleViews[i].setText(channel.name);
            }
        }
    }

    @Override
    public void bindFooter() {
        // The button's text, colour and background are reapplied on every footer bind instead of
        // once during init.
        homepageButton.setText(activity.getString(R.string.app_recommend_goto_homepage));
        homepageButton.setTextColor(getResources().getColor(R.color.text_black));
        homepageButton.setBackgroundResource(R.drawable.grey_bt);
    }
}
