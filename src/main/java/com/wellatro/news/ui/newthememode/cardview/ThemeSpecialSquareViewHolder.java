/*
 * Holder form of the square topic card. It binds topicCard's first content item into the title,
 * gif image, comment count, video badge and gallery label, plus a header and a square item. Unlike
 * the view form, it also reports that first item through reportCards on each bind. The constructor
 * inflates the layout through the base class and looks up the children once. bindData fills them
 * and sets click listeners that open the first item through openCard. The two nested subclasses
 * add only a constructor, so they behave exactly like this holder.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSpecialSquareItem;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.ThemeSpecialTopicActions;

public class ThemeSpecialSquareViewHolder extends ThemeSpecialBaseViewHolder {
    public ThemeSpecialSquareItem squareItem;
    public YdTextView commentCountView;
    public YdTextView titleView;
    public YdGifView imageView;
    public YdRelativeLayout contentLayout;
    public YdTextView labelView;

    public ImageView toggleButton;
    public ImageView videoPlayButton;

    public ThemeSpecialSquareViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_theme_special_square_cardview, ThemeSpecialTopicActions.create());
        // findView works only after super has inflated the layout, so initViews comes second.
        initViews();
    }

    private void initViews() {
        imageView = (YdGifView) findView(R.id.ivImage);
        videoPlayButton = (ImageView) findView(R.id.video_play_button);
        squareItem = (ThemeSpecialSquareItem) findView(R.id.square_item);
        commentCountView = (YdTextView) findView(R.id.comment_count);
        titleView = (YdTextView) findView(R.id.tvTitle);
        contentLayout = (YdRelativeLayout) findView(R.id.rlContentLayout);
        labelView = (YdTextView) findView(R.id.tvLabel);
        toggleButton = (ImageView) findView(R.id.bottom_btnToggle);
        // The toggle is the only child whose clicks are sent to this holder's onClick.
        toggleButton.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        Card firstCard = null;
        // With a null or empty content list, the title, image, badge and count keep their old
        // values, no report is made, and firstCard stays null.
        if (topicCard.contentList != null && topicCard.contentList.size() >= 1) {
            firstCard = topicCard.contentList.get(0);
            titleView.setText(firstCard.title);
            // The image is requested square, using the theme_square_image_width dimension for both
            // sides.
            loadGifImage(imageView, firstCard.image, ScreenUtil.getDimensionPixelSize(R.dimen.theme_square_image_width),
                    ScreenUtil.getDimensionPixelSize(R.dimen.theme_square_image_width));

            // Both video types show the play button; every other type hides it, which resets a
            // reused holder.
            if (firstCard instanceof VideoLiveCard || firstCard instanceof VideoCard) {
                videoPlayButton.setVisibility(View.VISIBLE);
            } else {
                videoPlayButton.setVisibility(View.GONE);
            }

            // The comment count is shown as a number followed by a fixed suffix.
            commentCountView.setText(String.valueOf(firstCard.commentCount) + "评");
            // A one-element list holding firstCard goes to reportCards. This happens only for a
            // non-empty list, once per bindData call.
            List<Card> reportCards = new ArrayList<>();
            reportCards.add(firstCard);
            reportCards(reportCards);
        }

        // Also false when firstCard is null, so the label is hidden for an empty list.
        if (firstCard instanceof PictureGalleryCard) {
            PictureGalleryCard pictureGalleryCard = (PictureGalleryCard) firstCard;
            PictureGalleryCard.ImageEntry[] entries = pictureGalleryCard.gallery_items;
            if (entries != null) {
                int count = entries.length;
                // Two or more images show the formatted count, for example 3 entries fill the unit
                // string with "3". One or zero entries show the more-pictures string, and a null
                // array hides the label.
                if (count > 1) {
                    labelView.setText(ResourceUtil.formatString(R.string.picture_gallery_unit, new Object[]{String.valueOf(count)}));
                } else {
                    labelView.setText(ResourceUtil.getString(R.string.picture_gallery_more_picture));
                }
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
        } else {
            labelView.setVisibility(View.GONE);
        }

        // The header's get-all label reuses footerTitle.
        headerView.setIcon(topicCard.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false).setTitle(topicCard.mDisplayInfo.headerName, false)
                .setGetAllText(true, topicCard.mDisplayInfo.footerTitle);
        squareItem.bindCard(topicCard);
        // Listeners are replaced on each bind. They call openCard, which reads topicCard when the
        // click happens.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The content area passes source 2502, and the square item passes 300.
                openCard(2502);
            }
        });
        squareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCard(300);
            }
        });
        // A hidden toggle cannot be tapped, so feedback-forbidden cards never reach the toggle
        // branch of onClick.
        toggleButton.setVisibility(topicCard.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
    }

    public final void openCard(int source) {
        // Always opens index 0 of contentList, so the list must be non-empty when the click
        // happens.
        actionHelper.handleClick(getContext(), topicCard.contentList.get(0), null, 0, source);
    }

    @Override
    public void onClick(View v) {
        // Toggle clicks go to the header click handling with the toggle button passed in; all
        // other clicks go to the base handler.
        if (v.getId() == R.id.bottom_btnToggle) {
            onHeaderClick(toggleButton);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Adds no behavior: it is a separate type with the same layout, binding and clicks as its
     * parent.
     */
    public static class ThemeSpecialSquareDtype82CardParentViewHolder extends ThemeSpecialSquareViewHolder {

        public ThemeSpecialSquareDtype82CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    /**
     * Like its sibling, it only passes the parent through to the parent constructor.
     */
    public static class ThemeSpecialSquareDtype81CardParentViewHolder extends ThemeSpecialSquareViewHolder {

        public ThemeSpecialSquareDtype81CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
