/*
 * Base for Migu TV card holders. The constructor wires the large image and the play button to this
 * holder as click listener. bind stores the card, then refreshViews loads the image and calls the
 * subclass's bindContent. applyTextColor picks a title color from the read flag and the night-mode
 * setting. onClick does nothing here, so each subclass decides what a tap does.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.MiguTvCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.MiguTvCardHelper;
import unnamed.NightModePrefs;

public abstract class MiguTvBaseCardViewHolder<T extends MiguTvCard> extends
        BaseItemViewHolderWithExtraData<T, MiguTvCardHelper<T>> implements View.OnClickListener {

    public YdNetworkImageView largeImage;
    public ImageView playButton;
    public T card;

    public MiguTvBaseCardViewHolder(ViewGroup parent, int resId) {
        super(parent, resId, new MiguTvCardHelper<>());
        initViews();
    }

    /**
     * The image is bound before the content. Both read the card field, so card must already be
     * set.
     */
    public void refreshViews() {
        bindImage();
        bindContent();
    }

    public boolean isNightMode() {
        return NightModePrefs.getInstance().isNightMode();
    }

    /**
     * Called from the constructor, so the clicks are wired before any bind.
     */
    public final void initViews() {
        findView(R.id.middleDivider);
        largeImage = (YdNetworkImageView) findView(R.id.large_image);
        largeImage.setOnClickListener(this);
        playButton = (ImageView) findView(R.id.video_play_button);
        playButton.setOnClickListener(this);
    }

    public final void bindImage() {
        // An empty image leaves the image view untouched.
        if (!TextUtils.isEmpty(card.image)) {
            largeImage.setVisibility(View.VISIBLE);
            largeImage.setFallbackUrl2(card.image).setFadeIn(true).setErrorScaleType(
                    ImageView.ScaleType.CENTER_CROP).
                    build();
        }
    }

    public abstract void bindContent();

    @Override
    public void onClick(View view) {
    }

    @Override
    public void bind(T card, AdvertisementCardDelegate extraData) {
        super.bind(card, extraData);
        // card has to be stored before refreshViews, because bindImage and bindContent both read
        // it.
        this.card = card;
        refreshViews();
    }

    /**
     * Chooses one of four colors, read or unread and night or day. A null view is ignored.
     */
    public void applyTextColor(TextView textView, boolean isRead) {
        if (textView == null) {
            return;
        }
        if (isRead) {
            if (isNightMode()) {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNightMode()) {
                textView.setTextColor(getResources().getColor(R.color.title_text_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.title_text));
            }
        }
    }
}
