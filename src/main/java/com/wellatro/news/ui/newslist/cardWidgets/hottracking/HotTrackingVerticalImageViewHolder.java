/*
 * Binds a hot-tracking card into a vertical image tile with a title, an optional view count and an
 * optional label, and opens the card's document through VineIntentBuilder when tapped. bindItem
 * must run before any tap, because onClick reads the stored card's docid.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ScreenUtil;
import unnamed.VineIntentBuilder;

public class HotTrackingVerticalImageViewHolder extends BaseViewHolder<HotTrackingCard> implements View.OnClickListener {
    public YdRatioImageView imageView;
    public final TextView viewCountView;
    public final YdTextView titleView;
    public YdTextView labelView;

    public HotTrackingCard card;

    public HotTrackingVerticalImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.hottracking_vertical_image_item);
        imageView = (YdRatioImageView) itemView.findViewById(R.id.image);
        viewCountView = (TextView) itemView.findViewById(R.id.viewCount);
        TextView likeCountView = (TextView) itemView.findViewById(R.id.video_thumb_up);
        titleView = (YdTextView) itemView.findViewById(R.id.title);
        labelView = (YdTextView) itemView.findViewById(R.id.card_hot_tracking_label_text_view);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        VineIntentBuilder builder = new VineIntentBuilder(getContext(), 6);
        builder.setSourceFive();
        // Needs a card with doc info, which only bindItem supplies.
        builder.setDocId(card.getDocInfo().docid);
        builder.start(getContext());
    }

    @Override
    public void bindItem(HotTrackingCard card) {
        this.card = card;

        imageView.setLengthWidthRatio(1.6f);
        // Two tiles share the screen width, with 2 px taken off in total. On a 1080 px screen each
        // image is 539 px wide and (int)(539 × 1.6) = 862 px tall, matching the 1.6 ratio set just
        // above.
        int imageViewW = (ScreenUtil.getWidth() - 2) / 2;
        imageView.withImageUrl(this.card.getDocInfo().banner_vertical_media)
                .withOption(false)
                .withSize(imageViewW, (int) (imageViewW * 1.6f))
                .withMode(7)
                .build();

        String viewCountDesc = this.card.getDocInfo().vineTopicPlayNumDesc;
        // A null or empty description hides the count entirely instead of showing a blank view.
        boolean showViewCount = !TextUtils.isEmpty(viewCountDesc);
        viewCountView.setVisibility(showViewCount ? View.VISIBLE : View.GONE);
        viewCountView.setText(viewCountDesc);
        titleView.setText(card.getDocInfo().title);
        // The label shows only when the card has a label with non-empty text. Otherwise it is
        // hidden, so a recycled tile never shows a stale label.
        if (null != this.card.cardLabel && !TextUtils.isEmpty(this.card.cardLabel.text)) {
            this.labelView.setText(this.card.cardLabel.text);
            this.labelView.setVisibility(View.VISIBLE);
        } else {
            this.labelView.setVisibility(View.GONE);
        }
    }
}
