/*
 * RecyclerView-holder form of the four-image app-recommendation card. The constructor inflates
 * card_app_recommend_four_image, fills the tile arrays by index and makes the holder the button's
 * click listener. bindExtraInfo copies each channel's image and name from the first four chnList
 * entries into the matching tile. bindFooter styles the homepage button.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.HomepageCardHandler;

public class AppRecommendFourImageCardViewHolder extends AppRecommendBaseCardViewHolder {

    /**
     * The final arrays are sized 4 by their initializers, which run before the constructor body
     * calls bindItemViews.
     */
    public final YdNetworkImageView[] imageViews = new YdNetworkImageView[4];
    public final TextView[] titleViews = new TextView[4];
    /**
     * This field is final and is assigned once in the constructor after the tiles are wired.
     */
    public final Button homepageButton;

    public AppRecommendFourImageCardViewHolder(@NonNull ViewGroup parent) {
        // Each holder creates its own HomepageCardHandler instead of sharing one instance.
        super(parent, R.layout.card_app_recommend_four_image, new HomepageCardHandler<>());

        // Containers img1 to img4 fill slots 0 to 3; bindExtraInfo pairs slot i with chnList entry
        // i.
        bindItemViews(findView(R.id.img1), 0);
        bindItemViews(findView(R.id.img2), 1);
        bindItemViews(findView(R.id.img3), 2);
        bindItemViews(findView(R.id.img4), 3);

        homepageButton = (Button) findView(R.id.btn_append);
        homepageButton.setOnClickListener(this);
    }

    @Override
    public void bindExtraInfo() {
        // Reads at most chnList indices 0 to 3, stopping at the end of the list. For a null
        // channel the tile keeps its previous content.
        for (int i = 0; i < 4 && i < card.chnList.size(); i++) {
            Channel channel = card.chnList.get(i);
            if (channel == null) continue;

            if (imageViews[i] != null) {
                imageViews[i].setImageUrl(channel.image, 4, false);
            }

            if (titleViews[i] != null) {
                titleViews[i].setText(channel.name);
            }
        }
    }

    public final void bindItemViews(View view, int index) {
        // A null container leaves both slots at that index null, and bindExtraInfo checks for this
        // before writing.
        if (view == null) return;

        imageViews[index] = (YdNetworkImageView) view.findViewById(R.id.image);
        titleViews[index] = (TextView) view.findViewById(R.id.txtTitle);
    }

    @Override
    public void bindFooter() {
        // getContext supplies the string here, unlike the custom-view form.
        homepageButton.setText(getContext().getString(R.string.app_recommend_goto_homepage));
        homepageButton.setTextColor(getResources().getColor(R.color.text_black));
        homepageButton.setBackgroundResource(R.drawable.grey_bt);
    }
}
