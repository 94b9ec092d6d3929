/*
 * Binds a hot-tracking big-picture card to a layout with a header label, a title, a cover image, a
 * row of circular avatars and a caption under them. The constructor looks up the views once, and
 * bindItem fills them from the card each time the holder is reused. The cover URL falls back from
 * the card's main image to its first listed image. The avatar row is ordered so the current
 * standpoint comes first. The topic tag, play button and icon visibility are reset on every bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.HotTrackingStandpointCard;

import unnamed.ColorParser2;
import unnamed.DimensionUtils;

public class HotTrackingBigPicViewHolder extends
        HotTrackingViewHolder<HotTrackingBigPicCard> {
    public final CircularAvatarLayout avatarLayout;
    public final TextView labelView;
    public TextView subjectLabelView;
    public final TextView titleView;
    public final YdRatioImageView imageView;
    public ImageView playButton;
    public YdNetworkImageView iconView;
    public final TextView avatarDescView;

    /**
     * Inflates the big-picture layout through the superclass and looks up every child view once,
     * so bindItem only updates them.
     */
    public HotTrackingBigPicViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_tracking_big_pic);

        labelView = findView(R.id.card_hot_tracking_big_pic_label_text_view);
        titleView = findView(R.id.card_hot_tracking_big_pic_title_text_view);
        imageView = findView(R.id.card_hot_tracking_big_pic_image_view);
        // Fixes the image's length-to-width ratio at 9/16, so its height follows its width.
        imageView.setLengthWidthRatio(9f / 16f);
        avatarLayout = findView(R.id.card_hot_tracking_big_pic_circular_avatar_layout);
        avatarLayout.setOffset(DimensionUtils.dipToPx(1));
        avatarDescView = findView(R.id.card_hot_tracking_big_pic_avatar_desc_text_view);
        subjectLabelView = findView(R.id.card_hot_tracking_big_pic_subject_label_view);
        playButton = findView(R.id.video_play_button);
        iconView = findView(R.id.card_hot_tracking_big_pic_icon);
    }

    /**
     * A null card leaves the views showing whatever they held before, because the method returns
     * before any view is touched.
     */
    @Override
    public void bindItem(HotTrackingBigPicCard card) {
        if (card == null) {
            return;
        }
        this.card = card;
        // Picks the cover URL: docInfo.image if it is non-empty, otherwise the first entry of
        // imageUrls, otherwise the empty string.
        String imageUrl = "";
        if (!TextUtils.isEmpty(card.getDocInfo().image)) {
            imageUrl = card.getDocInfo().image;
        } else if (((ContentCard) card.getDocInfo()).imageUrls != null
                && !((ContentCard) card.getDocInfo()).imageUrls.isEmpty()) {
            imageUrl = ((ContentCard) card.getDocInfo()).imageUrls.get(0);
        }
        imageView.setImageUrl(imageUrl, 1, false);
        // The header label shows displayInfo.headerName, with a background colour parsed from
        // headerNameBgColor and red_ed2626 as the fallback. Without display info the label is
        // blanked and given the same red.
        if (card.mDisplayInfo != null) {
            labelView.setText(card.mDisplayInfo.headerName);
            int headerNameBgColor = ColorParser2.parseColor(card.mDisplayInfo.headerNameBgColor,
                    R.color.red_ed2626);
            GradientDrawable drawable = (GradientDrawable) labelView.getBackground();
            // mutate() gives this label its own drawable state, so setColor does not recolour
            // other views that share the same background resource.
            drawable.mutate();
            drawable.setColor(headerNameBgColor);
        } else {
            labelView.setText("");
            GradientDrawable drawable = (GradientDrawable) labelView.getBackground();
            drawable.mutate();
            drawable.setColor(ContextCompat.getColor(getContext4(), R.color.red_ed2626));
        }
        if (card.getDocInfo() != null) {
            titleView.setText(card.getDocInfo().title);
        }
        // Avatars start at the current standpoint and wrap around to the beginning
        String profileUrls[] = new String[card.getStandpoints().size()];
        int j = 0;
        // For example, with 4 standpoints and current index 2, the first loop fills slots 0–1 from
        // standpoints 2 and 3, and the second loop fills slots 2–3 from standpoints 0 and 1.
        for (int i = card.getCurrentIndex(); i < profileUrls.length; i++, j++) {
            profileUrls[j] = ((HotTrackingStandpointCard.Standpoint) card.getStandpoints().get(i)).getProfileUrl();
        }

        for (int i = 0; i < card.getCurrentIndex(); i++, j++) {
            profileUrls[j] = ((HotTrackingStandpointCard.Standpoint) card.getStandpoints().get(i)).getProfileUrl();
        }

        // The second argument is a 6dp spacing value for the avatar row.
        avatarLayout.setImageSources(profileUrls, DimensionUtils.dipToPx(6));
        avatarDescView.setText(card.getPaster());

        itemView.setOnClickListener(this);
        // The topic tag is always shown, and the play button and icon are always hidden, so a
        // recycled view never keeps another card's state.
        subjectLabelView.setText(getResources3().getString(R.string.tag_topic));
        subjectLabelView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
    }
}
