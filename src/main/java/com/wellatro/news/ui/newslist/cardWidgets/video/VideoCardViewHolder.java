/*
 * Shows a small video card through a single-image widget with a dynamic bottom panel. The
 * constructor lets a BottomPanelFactory build that panel and sends image-view clicks to this
 * holder. bind fills in a missing cover from the card's image and puts the formatted duration and
 * a play icon in the corner tag. It then hands the card, cover URL and presenter to the widget; a
 * click marks the title as read and recycles the panel before the base handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.VideoCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.BottomPanelFactory;
import unnamed.CardItemCallback;
import unnamed.CardListener3;
import unnamed.CardPresenter7;
import unnamed.NumberAndTouchUtil;
import unnamed.ScreenUtil;

@SuppressWarnings("unchecked")
public class VideoCardViewHolder extends NewsBaseViewHolder<VideoCard, CardPresenter7<VideoCard>>{
    public SingleImageWithDynamicBottomPanelView<VideoCard, CardPresenter7<VideoCard>,
            CardPresenter7<VideoCard>> imageView;
    public final TextView cornerTextTag;

    public VideoCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.small_video_card, new CardPresenter7());
        imageView = (SingleImageWithDynamicBottomPanelView) findView(R.id.single_image_view);
        // The factory decides which bottom panel the widget builds for each card.
        imageView.setBottomPanelFactory(new BottomPanelFactory<VideoCard>());
        imageView.setOnClickListener(this);
        // The corner tag belongs to the image widget; the holder only restyles it in bind.
        cornerTextTag = imageView.getCornerTextTag();
    }

    @Override
    public void onClick(View itemView) {
        // Both parts are optional in the widget, so each is null-checked before use.
        if(imageView.getTitleView() != null) {
            imageView.getTitleView().setRead(true);
        }
        if(imageView.getBottomPanelView() != null) {
            imageView.getBottomPanelView().recycle();
        }
        super.onClick(itemView);
    }

    @Override
    public void bind(VideoCard card, AdvertisementCardDelegate adCardDelegate) {
        super.bind(card, adCardDelegate);
        // Writes the fallback back into the card itself, so coverImage stays filled for later
        // binds and for any other code that reads the card.
        if(TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            card.coverImage = card.image;
        }
        cornerTextTag.setText(String.valueOf(NumberAndTouchUtil.formatDuration(card.videoDuration)));
        // Puts the play icon to the left of the duration with 2dp of padding and no extra font
        // padding.
        cornerTextTag.setCompoundDrawablePadding(ScreenUtil.dpToPx(2.0f));
        cornerTextTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_play_new_style, 0, 0, 0);
        cornerTextTag.setIncludeFontPadding(false);

        // actionHelper serves as both callbacks of the image view.
        imageView.bindCard(card, card.coverImage, actionHelper, actionHelper);
    }
}
