/*
 * Binds a hot-tracking card to a big-picture layout: a coloured label, a cover image, a title, a
 * row of standpoint avatars and a caption. bind picks the cover from the document's own image,
 * then from the first entry of its image list, else an empty string, and reorders the standpoint
 * avatars so the current one comes first. onCardClicked reports the comment item stored by bind
 * under a fixed view name.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.HotTrackingStandpointCard;

import unnamed.CommentViewItem;
import unnamed.ColorParser2;
import unnamed.CardClickReporter;
import unnamed.ScreenUtil;

public class HotTrackingBigPicByContentViewHolder extends HotTrackingViewHolder<HotTrackingBigPicCard> {

    public final TextView labelView;
    public final YdRatioImageView imageView;
    public final TextView titleView;
    public final CircularAvatarLayout avatarLayout;
    public final TextView avatarDescView;
    public CommentViewItem<?> reportItem;


    public HotTrackingBigPicByContentViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_tracking_big_pic_by_content);
        labelView = findView(R.id.card_hot_tracking_big_pic_label_text_view);
        titleView = findView(R.id.card_hot_tracking_big_pic_title_text_view);
        imageView = findView(R.id.card_hot_tracking_big_pic_image_view);
        imageView.setLengthWidthRatio(0.5f);
        avatarLayout = findView(R.id.card_hot_tracking_big_pic_circular_avatar_layout);
        avatarLayout.setOffset(ScreenUtil.dpToPx(5.0f));
        avatarDescView = findView(R.id.card_hot_tracking_big_pic_avatar_desc_text_view);
    }

    public void bind(CommentViewItem<?> commentViewItem, HotTrackingBigPicCard hotTrackingBigPicCard) {
        // A null card leaves the views showing whatever was bound before.
        if (hotTrackingBigPicCard == null) {
            return;
        }
        reportItem = commentViewItem;
        card = hotTrackingBigPicCard;

        // Casts the document info to ContentCard when its own image field is empty, so that path
        // expects a ContentCard.
        String imageUrl = !TextUtils.isEmpty(card.getDocInfo().image) ? card.getDocInfo().image :
                (((ContentCard) card.getDocInfo()).imageUrls != null && !((ContentCard) card.getDocInfo()).imageUrls.isEmpty() ? ((ContentCard) card.getDocInfo()).imageUrls.get(0) : "");

        imageView.setFallbackUrl2(imageUrl).setFadeIn(false).setCornerRadius(1).setRadius(ScreenUtil.dpToPx(3.0f)).setHideRadiusSide(3)
                .build();
        if (card.mDisplayInfo != null) {
            labelView.setText(card.mDisplayInfo.headerName);
            int color = ColorParser2.parse(card.mDisplayInfo.headerNameBgColor, R.color.red_ed2626);
            GradientDrawable gradientDrawable = (GradientDrawable) labelView.getBackground();
            // mutate() gives this view its own drawable state, so changing the colour doesn't
            // recolour other views sharing the same background resource.
            gradientDrawable.mutate();
            gradientDrawable.setColor(color);
        } else {
            // Without display info the label is cleared and its background reset to the same red,
            // so the view doesn't keep a previous card's label.
            labelView.setText("");
            GradientDrawable gradientDrawable = (GradientDrawable) labelView.getBackground();
            gradientDrawable.mutate();
            gradientDrawable.setColor(ContextCompat.getColor(getContext4(), R.color.red_ed2626));
        }

        if (card.getDocInfo() != null) {
            titleView.setText(card.getDocInfo().title);
        }

        // Starts at the current standpoint and wraps around to the ones before it
        String[] profileUrls = new String[card.getStandpoints().size()];
        int j = 0;
        // E.g. four standpoints with current index 2 give the order 2, 3, 0, 1; the index must lie
        // between 0 and the standpoint count for the array to fill exactly.
        for (int i = card.getCurrentIndex(); i < profileUrls.length; i++) {
            profileUrls[j++] = ((HotTrackingStandpointCard.Standpoint) card.getStandpoints().get(i)).getProfileUrl();
        }

        for (int i = 0; i < card.getCurrentIndex(); i++) {
            profileUrls[j++] = ((HotTrackingStandpointCard.Standpoint) card.getStandpoints().get(i)).getProfileUrl();
        }

        // Rebuilding the avatars resets their rotation to this order, with a 10dp radius.
        avatarLayout.setImageSources(profileUrls, ScreenUtil.dpToPx(10.0f));
        avatarDescView.setText(((HotTrackingBigPicCard) card).getPaster());
        itemView.setOnClickListener(this);
    }

    @Override
    public boolean isTrackingSkipped() {
        return true;
    }

    @Override
    public void onCardClicked() {
        // Uses the comment item saved by the last bind.
        CardClickReporter.getInstance().reportClick(getViewName(), reportItem);
    }

    public String getViewName() {
        return "NewsContentView";
    }

}
