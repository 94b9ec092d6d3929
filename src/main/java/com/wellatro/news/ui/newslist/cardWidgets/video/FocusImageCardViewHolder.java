/*
 * Recycler holder that shows a content item's image and title with a tag chosen from its cType.
 * Video and live video types show the play button and one tag style, picture galleries another tag
 * style, and other types hide both. It inflates the focus image layout and looks its views up once
 * in the constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardPresenter7;

public class FocusImageCardViewHolder extends NewsBaseViewHolder<ContentCard, CardPresenter7<ContentCard>> {
    public YdRatioImageView imageView;
    public YdTextView titleView;
    public YdImageView playButton;
    public YdTextView tagView;
    public YdRelativeLayout tagLayout;


    public FocusImageCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_focus_image, new CardPresenter7<>());
        // Views are looked up once per holder and reused across every bind.
        findViews();
    }


    public final void findViews() {
        imageView = (YdRatioImageView) findView(R.id.image);
        titleView = (YdTextView) findView(R.id.title);
        playButton = (YdImageView) findView(R.id.video_play_button);
        tagView = (YdTextView) findView(R.id.tvTag);
        tagLayout = (YdRelativeLayout) findView(R.id.rlTagLayut);
    }


    /**
     * item is used without a null check here, so it must be set before this runs.
     */
    @Override
    public void bindExtras() {
        titleView.setText(item.title);
        // A null cType compares unequal to every literal and so gets the default tag.
        if(TextUtils.equals(item.cType, "video") ||
                TextUtils.equals(item.cType, "video_live")){
            setVideoTag();
        }else if(TextUtils.equals(item.cType, "picture_gallery")){
            setGalleryTag();
        } else {
            setDefaultTag();
        }
        imageView.setImageUrl(item.image, 1, false);
    }

    public final void setDefaultTag() {
        playButton.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the button and tag space, so the item's height does not depend on its
        // type.
        tagLayout.setVisibility(View.INVISIBLE);
    }

    public final void setVideoTag(){
        playButton.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        tagView.setText("视频");
        tagLayout.setBackgroundResource(R.drawable.btn_coner6px_redda3838);
    }

    public final void setGalleryTag(){
        playButton.setVisibility(View.INVISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        tagView.setText("图集");
        tagLayout.setBackgroundResource(R.drawable.btn_coner6px_green61c37e);
    }
}
