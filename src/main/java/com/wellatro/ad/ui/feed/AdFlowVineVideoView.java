/*
 * Shows a vertical video ad card: every constructor inflates the layout and looks up the child
 * views, then `bindCard` fills the covers, the tinted action button and the extension source and
 * title from one `AdvertisementCard`. For downloadable cards the button becomes a download button
 * driven by `AdDownloadButtonPresenter`, and download progress reaches it through EventBus
 * `DownloadEvent`s. Attaching to a window registers for those events and adds a scroll listener,
 * and detaching removes both. While an ad video is playing, any scroll hides the horizontal cover.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.video.VideoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdDownloadButtonPresenter;
import unnamed.AdDownloadBinder;
import unnamed.AdReporter;
import unnamed.AppConfig;
import unnamed.DownloadEvent;
import unnamed.ResourceUtil;

/**
 * 信息流竖版视频广告view
 */
public class AdFlowVineVideoView extends ConstraintLayout {

    /**
     * Visible only when the bound card has a non-empty `horizontalImage`; the scroll listener can
     * hide it again while an ad video plays.
     */
    public YdRatioImageView horizontalImage; // 封面图
    public YdRatioImageView verticalImage; // 封面图

    public TextView actionMoreText;
    public View actionBtnContainer;

    /**
     * Created lazily in `bindCard`, only for downloadable cards, and kept across rebinds; it stays
     * null otherwise and is passed to `AdDownloadBinder` as it is.
     */
    public AdDownloadButtonPresenter downloadController;
    public AdDownloadProgressButton downloadButton;

    public YdNetworkImageView extensionImage;
    public TextView extensionSource;
    public TextView extensionTitle;

    /**
     * Set by `bindCard`; while it is null the scroll listener does nothing.
     */
    public AdvertisementCard adCard;
    /**
     * Built once in `initViews` so the same instance can be added on attach and removed on detach.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    public AdFlowVineVideoView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public AdFlowVineVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdFlowVineVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view, which is
     * what lets the following `findViewById` calls find them.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_video_vertical_layout, this, true);
        horizontalImage = findViewById(R.id.horizontal_image);
        verticalImage = findViewById(R.id.vertical_image);

        actionMoreText = findViewById(R.id.action_more);
        actionBtnContainer = findViewById(R.id.action_btn_container);
        downloadButton = findViewById(R.id.action_download);

        extensionImage = findViewById(R.id.extension_image);
        extensionSource = findViewById(R.id.extension_source);
        extensionTitle = findViewById(R.id.extension_title);

        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (adCard != null) {
                    // Only hides the cover, never shows it again; the next `bindCard` restores it
                    // when the card has a horizontal image.
                    if (VideoManager.getInstance().isAdPlaying()) {
                        horizontalImage.setVisibility(INVISIBLE);
                    }
                }
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, so the check keeps a reattached
        // view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (scrollListener != null) {
            horizontalImage.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    /**
     * Because the subscription is sticky, the last posted sticky event is delivered right on
     * registration; events that are not `DownloadEvent` are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) event;
            AdDownloadBinder.applyDownloadUpdateToCallback(adCard, downloadController, downloadEvent);
            // Removing the sticky event after applying it keeps it from being delivered again to
            // the next view that registers.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * The card is dereferenced directly, so it must be non-null; each branch below sets visibility
     * both ways so a reused view keeps nothing from the previous card.
     */
    public void bindCard(AdvertisementCard card) {
        adCard = card;
        verticalImage.setFallbackUrl2(adCard.getImageUrl()).setFadeIn(true).setImageStyle(2).setImageEffect(3, 24).build();

        if (!TextUtils.isEmpty(adCard.horizontalImage)) {
            horizontalImage.setVisibility(VISIBLE);
            horizontalImage.setFallbackUrl2(adCard.horizontalImage).setFadeIn(true).build();
        } else {
            horizontalImage.setVisibility(INVISIBLE);
        }

        tintButton(actionBtnContainer, adCard);

        if (AdReporter.canDownload(adCard)) { // 下载
            actionMoreText.setVisibility(View.GONE);

            downloadButton.setVisibility(VISIBLE);
            if (downloadController == null) {
                downloadController = new AdDownloadButtonPresenter(downloadButton);
            }
            downloadController.bindAdWithStyle(adCard, null, 5);
        } else {
            downloadButton.setVisibility(View.GONE);
            actionMoreText.setVisibility(VISIBLE);
            // Falls back to the built-in label when the card has no activity button name.
            actionMoreText.setText(TextUtils.isEmpty(adCard.huodongButtonName) ? "查看详情" : adCard.huodongButtonName);
        }

        if (adCard.videoExtension != null) {
            extensionImage.setVisibility(VISIBLE);
            extensionImage.setFallbackUrl2(adCard.videoExtension.imageUrl).setFadeIn(true).build();
        } else {
            extensionImage.setVisibility(GONE);
        }

        // Empty strings are written explicitly so a reused view clears text left by the previous
        // card.
        extensionSource.setText(TextUtils.isEmpty(adCard.getSource()) ? "" : adCard.getSource());
        extensionTitle.setText(TextUtils.isEmpty(((Card) adCard).title) ? "" : ((Card) adCard).title);
    }

    /**
     * A null card gives the red resource; otherwise `vineBtnColor` wins when it parses, e.g.
     * "#FF0000", and an unparsable or null value falls back to yellow for downloadable cards and
     * red for the rest.
     */
    public final int getVineButtonColor(AdvertisementCard ad) {
        if (ad == null) {
            return ResourceUtil.getColor(R.color.red_fd4246);
        }

        return parseColorOrRes(ad.vineBtnColor, AdReporter.canDownload(ad) ? R.color.yellow_e6c12f : R.color.red_fd4246);
    }

    /**
     * A null or malformed string makes `Color.parseColor` throw, and the catch picks the resource
     * color; with `defColorRes` of -1 the white default is returned.
     */
    public static int parseColorOrRes(String vineButtonColor, @ColorRes int defColorRes) {
        int retColor = -1; // white
        try {
            retColor = Color.parseColor(vineButtonColor);
        } catch (Exception e) {
            if (defColorRes != -1) {
                retColor = AppConfig.getInstance().getApplicationContext().getResources().getColor(defColorRes);
            }
        }
        return retColor;
    }

    public final void tintButton(View view, AdvertisementCard ad) {
        if (view == null) {
            return;
        }
        // The background must be a `GradientDrawable`; `mutate()` gives this view its own drawable
        // state, so changing the color does not recolor other views that share the same
        // background.
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setColor(getVineButtonColor(ad));
        view.setBackground(drawable);
    }
}
