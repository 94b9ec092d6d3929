/*
 * Custom card view that shows a content card's image and title plus a tag chosen from the card's
 * cType. Video and live video types show the play button and one tag style; picture galleries show
 * a different tag without the play button; any other type hides both. View lookup runs once,
 * guarded by a flag, and binding does nothing while no card is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ListLayoutHelper;

public class FocusImageCardView extends NewsBaseCardView
        implements ListLayoutHelper.LayoutInflatedListener {
    public YdRatioImageView imageView;
    public YdTextView titleView;
    public YdImageView playButton;
    public YdTextView tagView;
    public YdRelativeLayout tagLayout;

    public FocusImageCardView(Context context) {
        this(context, null);
    }

    public FocusImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener, in both constructors that take attributes.
        setOnClickListener(this);
    }

    public FocusImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    @Override
    public void findViews() {
        // viewInitialized makes repeated calls cheap, so views are looked up only once per
        // instance.
        if (viewInitialized) {
            return;
        }
        viewInitialized = true;

        imageView = (YdRatioImageView) findViewById(R.id.image);
        titleView = (YdTextView) findViewById(R.id.title);
        playButton = (YdImageView) findViewById(R.id.video_play_button);
        tagView = (YdTextView) findViewById(R.id.tvTag);
        tagLayout = (YdRelativeLayout) findViewById(R.id.rlTagLayut);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_focus_image;
    }

    /**
     * Nothing extra is needed after inflation; binding happens in bindData.
     */
    @Override
    public void onInflated() {
    }

    @Override
    public void bindData() {
        // Nothing is bound until a card is set, so the views keep whatever they showed before.
        if (card == null) {
            return;
        }
        titleView.setText(card.title);
        // TextUtils.equals handles null, so a card with no cType falls through to the default tag.
        if(TextUtils.equals(card.cType, "video") ||
                TextUtils.equals(card.cType, "video_live")){
            setVideoTag();
        }else if(TextUtils.equals(card.cType, "picture_gallery")){
            setGalleryTag();
        } else {
            setDefaultTag();
        }
        imageView.setImageUrl(card.image, 1, false);
    }

    public final void setDefaultTag() {
        // INVISIBLE rather than GONE keeps the button and tag space in the layout, so the card's
        // size does not change between types.
        playButton.setVisibility(View.INVISIBLE);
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
