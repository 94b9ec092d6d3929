/*
 * Cover overlay for a video ad. It shows the ad's horizontal cover image, an action button that is
 * either a download progress button or a "more" label, an optional extension corner image and a
 * source line. bind fills these from the ad and colors the button background. While attached to a
 * window the view is registered with the default EventBus, and sticky download events update the
 * download presenter and are then removed.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;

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
 * 视频贴片
 *      封面
 *      更多字眼，文案
 *      扩展角标
 */
public class AdFlowVineCoverView extends FrameLayout {
    public AdvertisementCard card;
    public YdNetworkImageView coverImage;
    public TextView moreText;
    public View actionContainer;
    public AdDownloadProgressButton downloadButton;
    public YdNetworkImageView extensionImage;
    public TextView sourceText;
    /**
     * Created on the first bind of a downloadable ad and reused on later binds.
     */
    public AdDownloadButtonPresenter downloadHelper;

    public AdFlowVineCoverView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Each constructor calls this; it inflates the layout into this frame and caches the child
     * views.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_flow_cover_view, this, true);
        coverImage =  findViewById(R.id.horizontal_image);
        moreText = findViewById(R.id.action_more);
        actionContainer = findViewById(R.id.action_btn_container);
        downloadButton = findViewById(R.id.action_download);
        extensionImage = findViewById(R.id.extension_image);
        sourceText = findViewById(R.id.cover_source);
    }

    /**
     * With no ad, the red resource color is returned directly. Otherwise the default is red, or
     * yellow when the ad can be downloaded, and vineBtnColor overrides the default when it parses
     * as a color string.
     */
    public final int getButtonColor(AdvertisementCard ad) {
        if (ad == null) {
            return ResourceUtil.getColor(R.color.red_fd4246);
        }
        int defaultColor = R.color.red_fd4246;
        if (AdReporter.canDownload(ad)) {
            defaultColor = R.color.yellow_e6c12f;
        }

        int color = parseColorOrDefault(ad.vineBtnColor, defaultColor);

        return color;
    }

    public AdFlowVineCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFlowVineCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered checks mean repeated attach or detach calls do not register twice,
        // which EventBus rejects with an error, or unregister a view that is not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky delivery means a download event posted before the view attached still reaches it once
     * it registers, always on the main thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent baseAdEvent) {
        if (baseAdEvent instanceof  DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) baseAdEvent;
            AdDownloadBinder.applyDownloadUpdateToCallback(card, downloadHelper, downloadEvent);
            // Removing the sticky event stops it from being redelivered to views that register
            // later.
            EventBus.getDefault().removeStickyEvent(baseAdEvent);
        }
    }

    public void bind(AdvertisementCard ad) {
        // The view is left invisible here; bind never makes it visible again.
        setVisibility(INVISIBLE);
        this.card = ad;
        // 横屏图
        if (!TextUtils.isEmpty(card.horizontalImage)) {
            coverImage.setVisibility(VISIBLE);
            coverImage.setFallbackUrl2(card.horizontalImage).setFadeIn(true).build();
        } else {
            // A missing cover uses INVISIBLE, so the image keeps its layout space, unlike the
            // extension image and source text, which use GONE.
            coverImage.setVisibility(INVISIBLE);
        }

        // 按钮背景颜色
        applyButtonColor(actionContainer, card);

        // Only downloadable ads show the progress button. Other ads show the activity button name,
        // or the fixed label "查看详情" when that name is empty.
        if (AdReporter.canDownload(card)) {
            moreText.setVisibility(GONE);
            downloadButton.setVisibility(VISIBLE);
            if (downloadHelper == null) {
                downloadHelper = new AdDownloadButtonPresenter(downloadButton);
            }
            downloadHelper.bindAdWithStyle(card, null, 5);
        } else {
            downloadButton.setVisibility(GONE);
            moreText.setVisibility(VISIBLE);
            moreText.setText(TextUtils.isEmpty(card.huodongButtonName) ? "查看详情" : card.huodongButtonName);
        }

        // 扩展信息
        if (card.videoExtension != null) {
            extensionImage.setVisibility(VISIBLE);
            extensionImage.setFallbackUrl2(card.videoExtension.imageUrl).setFadeIn(true).build();
        } else {
            extensionImage.setVisibility(GONE);
        }

        // 底部文字
        if (TextUtils.isEmpty(card.getSource())) {
            sourceText.setVisibility(GONE);
        } else {
            sourceText.setVisibility(VISIBLE);
            sourceText.setText(card.getSource());
        }
    }

    public final void applyButtonColor(View view, AdvertisementCard card) {
        if (view == null) return ;
        // mutate gives this view its own drawable state, so changing the color does not affect
        // other views sharing the same background resource. The cast requires the layout's
        // background to be a GradientDrawable.
        GradientDrawable buttonBg = (GradientDrawable) view.getBackground().mutate();
        int color = getButtonColor(card);
        buttonBg.setColor(color);
        view.setBackground(buttonBg);
    }

    /**
     * 解析颜色, 失败时使用默认颜色资源
     */
    public static int parseColorOrDefault(String color, @ColorRes int defaultColorRes) {
        // Starts as opaque white. If Color.parseColor throws for any reason, the result becomes
        // the value of the color resource, unless the resource argument equals 0xffffffff, in
        // which case white is kept. Callers here pass a color resource id, not a color value.
        int c = 0xffffffff; // white
        try {
            c = Color.parseColor(color);
        } catch (Exception e) {
            if (defaultColorRes != 0xffffffff) {
                c = AppConfig.getInstance().getAppContext().getResources().getColor(defaultColorRes);
            }
        }
        return c;
    }
}
