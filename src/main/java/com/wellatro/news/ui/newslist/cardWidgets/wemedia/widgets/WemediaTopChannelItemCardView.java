/*
 * A RelativeLayout that shows one card as an image, a title and an optional badge label. Every
 * constructor calls initViews, which inflates the item layout into this view and looks up its
 * child views. setData then fills those views from a Card and chooses the label by the card's
 * type: a formatted duration for live-video and video cards, a picture count for gallery cards,
 * and no label for any other card. A null card clears the image and title and hides the label and
 * play button, but it leaves the stored card field as it was.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.NumberAndTouchUtil;
import unnamed.ResourceUtil;

public class WemediaTopChannelItemCardView extends RelativeLayout {
    public Card card;
    public YdTextView labelView;
    public YdNetworkImageView imageView;
    public YdTextView titleView;
    public YdImageView videoPlayButton;

    public WemediaTopChannelItemCardView(Context context) {
        super(context);
        initViews();
    }

    public WemediaTopChannelItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WemediaTopChannelItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view, so the
     * findViewById lookups below only work after this call.
     */
    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.wemedia_top_channel_item_view,this,true);
        titleView = (YdTextView)findViewById(R.id.tvTitle);
        labelView = (YdTextView)findViewById(R.id.tvLabel);
        videoPlayButton = (YdImageView)findViewById(R.id.video_play_button);

        imageView = (YdNetworkImageView)findViewById(R.id.ivImage);
    }

    public void setData(Card card){
        // The null branch hides views with INVISIBLE, which keeps their space, while the branches
        // below use GONE. The non-null branch never changes videoPlayButton's visibility.
        if(card == null){
            this.imageView.setImageUrl("",0, false);
            this.titleView.setText("");
            this.labelView.setVisibility(INVISIBLE);
            this.videoPlayButton.setVisibility(INVISIBLE);
        }else{
            this.card = card;
            // The 500x333 size is set before the URL so that it applies to this load.
            imageView.setCustomizedImageSize(500,333);
            imageView.setImageUrl(this.card.image,5,false);
            titleView.setText(this.card.title);
            // Live-video cards are tested first, so an instance that matches both video checks
            // takes this branch.
            if(this.card instanceof VideoLiveCard){
                String videoDuration = NumberAndTouchUtil.formatDuration(((VideoLiveCard) this.card).videoDuration);
                labelView.setText(videoDuration);
                // An empty formatted duration hides the label instead of showing an empty badge.
                labelView.setVisibility(TextUtils.isEmpty(videoDuration) ? GONE : VISIBLE);
            }else if(this.card instanceof VideoCard){
                String videoDuration = NumberAndTouchUtil.formatDuration(((VideoCard) this.card).videoDuration);
                labelView.setText(videoDuration);
                labelView.setVisibility(TextUtils.isEmpty(videoDuration) ? GONE : VISIBLE);
            }else if(this.card instanceof PictureGalleryCard){
                // display the picture count badge for gallery cards
                if (((PictureGalleryCard) this.card).gallery_items == null) {
                    labelView.setVisibility(GONE);
                } else {
                    // A gallery with 5 items shows the picture_gallery_unit string formatted with
                    // "5". A gallery with 0 or 1 items shows the more-picture string instead.
                    final int length = ((PictureGalleryCard) this.card).gallery_items.length;
                    if (length > 1) {
                        labelView.setText(ResourceUtil.getFormattedString(R.string.picture_gallery_unit, "" + length));
                    } else {
                        labelView.setText(ResourceUtil.getString(R.string.picture_gallery_more_picture));
                    }
                    labelView.setVisibility(VISIBLE);
                }
            }else{
                labelView.setVisibility(GONE);
            }
        }

    }

}
