/*
 * Renders a topic card whose body shows only its first content item: title, gif image, comment
 * count, a play badge for video items and a picture-count label for galleries, along with a header
 * and a square item. initContent looks up the child views once and sends the toggle button's
 * clicks to onClick. bindContent fills the views from card and sets the click listeners. The
 * content area and the square item both open the first content item through openCard and differ
 * only in the source number. The toggle button, shown unless feedback is forbidden, goes to the
 * header click handling.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;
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

import unnamed.ListLayoutHelper;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;

public class ThemeSpecialSquareCardView extends ThemeSpecialBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public ThemeSpecialSquareItem squareItem;
    public YdTextView commentCountView;
    public YdTextView titleView;
    public YdGifView imageView;
    public YdRelativeLayout contentLayout;
    public YdTextView labelView;

    public ImageView toggleButton;
    public ImageView videoPlayButton;

    public ThemeSpecialSquareCardView(Context context) {
        super(context);
    }

    public ThemeSpecialSquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_special_square_cardview;
    }

    @Override
    public void onInflated() {
        // Edge padding is applied by the shared list layout helper.
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    @Override
    public void initContent() {
        imageView = (YdGifView) findViewById(R.id.ivImage);
        videoPlayButton = (ImageView) findViewById(R.id.video_play_button);
        squareItem = (ThemeSpecialSquareItem) findViewById(R.id.square_item);
        commentCountView = (YdTextView) findViewById(R.id.comment_count);
        titleView = (YdTextView) findViewById(R.id.tvTitle);
        contentLayout = (YdRelativeLayout) findViewById(R.id.rlContentLayout);
        labelView = (YdTextView) findViewById(R.id.tvLabel);
        toggleButton = (ImageView) findViewById(R.id.bottom_btnToggle);
        // The toggle is the only child whose clicks reach this view's onClick.
        toggleButton.setOnClickListener(this);
    }

    @Override
    public void bindContent() {
        Card firstCard = null;
        // A null or empty content list leaves the title, image, badge and count as they were.
        // firstCard then stays null, so the label branch below hides the label.
        if (card.contentList != null && card.contentList.size() >= 1) {
            firstCard = card.contentList.get(0);
            titleView.setText(firstCard.title);
            // The image is requested square: both width and height use the
            // theme_square_image_width dimension.
            loadGifImage(imageView, firstCard.image, ScreenUtil.getDimensionPixelSize(R.dimen.theme_square_image_width),
                    ScreenUtil.getDimensionPixelSize(R.dimen.theme_square_image_width));

            // Live and ordinary video items both show the play button. Any other type hides it,
            // which also clears it on a reused view.
            if (firstCard instanceof VideoLiveCard || firstCard instanceof VideoCard) {
                videoPlayButton.setVisibility(VISIBLE);
            } else {
                videoPlayButton.setVisibility(GONE);
            }

            // The comment count is shown as a number followed by a fixed suffix.
            commentCountView.setText(String.valueOf(firstCard.commentCount) + "评");
        }

        // instanceof is false for a null firstCard, so an empty list hides the label.
        if (firstCard instanceof PictureGalleryCard) {
            PictureGalleryCard pictureGalleryCard = (PictureGalleryCard) firstCard;
            PictureGalleryCard.ImageEntry[] entries = pictureGalleryCard.gallery_items;
            if (entries != null) {
                int count = entries.length;
                // More than one image shows a formatted count, for example 5 entries fill the unit
                // string with "5". One or zero entries show the more-pictures string. A null array
                // hides the label.
                if (count > 1) {
                    labelView.setText(ResourceUtil.formatString(R.string.picture_gallery_unit, new Object[]{String.valueOf(count)}));
                } else {
                    labelView.setText(ResourceUtil.getString(R.string.picture_gallery_more_picture));
                }
                labelView.setVisibility(VISIBLE);
            } else {
                labelView.setVisibility(GONE);
            }
        } else {
            labelView.setVisibility(GONE);
        }

        // The header's get-all label reuses footerTitle rather than a separate value.
        headerView.setIcon(card.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false).setTitle(card.mDisplayInfo.headerName, false)
                .setGetAllText(true, card.mDisplayInfo.footerTitle);
        squareItem.bindCard(card);
        // Listeners are created again on every bind. Each one reads card at click time through
        // openCard, so it follows the most recently bound card.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The content area passes source 2502, and the square item below passes 300.
                openCard(2502);
            }
        });
        squareItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openCard(300);
            }
        });
        // When feedback is forbidden the toggle is hidden, so its branch in onClick cannot be
        // reached by a tap.
        toggleButton.setVisibility(card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
    }

    public final void openCard(int source) {
        // Opens index 0 of contentList, so the list must be non-empty when the click happens.
        actionHelper.handleClick(context, card.contentList.get(0), null, 0, source);
    }

    @Override
    public void onClick(View v) {
        // Toggle clicks go to the header click handling with the toggle button passed in; anything
        // else goes to the base handler.
        if (v.getId() == R.id.bottom_btnToggle) {
            onHeaderClick(toggleButton);
        } else {
            super.onClick(v);
        }
    }
}
