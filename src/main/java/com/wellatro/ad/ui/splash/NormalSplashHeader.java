/*
 * Top bar drawn over a splash ad: it inflates a layout holding a skip button, the skip caption and
 * a wifi video hint, and gives the button its border colour from the module's splash UI data or
 * from defaults. bindSplash then picks the caption, wires the skip click, starts the countdown and
 * decides whether the hint shows. setVideoWifiHintVisibility reads config, so it needs bindSplash
 * to have run first. hide and finishCountdown act on the same skip button.
 */
package com.wellatro.ad.ui.splash;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.widget.AdSkipButton;

import unnamed.AdReporter;
import unnamed.AdTemplateUtils;
import unnamed.AdvertisementModule;
import unnamed.ResourceUtil;

/**
 * 前贴片广告头部
 *
 */

public class NormalSplashHeader extends RelativeLayout {

    public TextView videoWifiHintText; // wifi下自动播放视频业务景
    public TextView skipText;          // 跳过文案
    public AdSkipButton skipButton;    // 跳过按钮

    /**
     * Taken from AdvertisementModule, or a default instance when the module has none.
     */
    public AdSplashScreenUIData uiData;        // ui参数
    /**
     * Null until bindSplash stores the caller's config.
     */
    public SplashScreenConfig config;          // 启动配置

    public NormalSplashHeader(Context context) {
        super(context);
        initView();
    }

    public NormalSplashHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NormalSplashHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NormalSplashHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs from every constructor; the three views are looked up by id in the just-inflated
     * layout, and the skip button is styled immediately.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_normal_splash_header, this, true);
        skipText = (TextView) findViewById(R.id.skipBtn_text);
        skipButton = (AdSkipButton) findViewById(R.id.skipBtn);
        videoWifiHintText = (TextView) findViewById(R.id.videoWifiLoadedHint);

        // 加载UI参数,初始化参数默认值
        uiData = AdvertisementModule.getInstance().getSplashUiData();
        if (uiData == null) {
            uiData = new AdSplashScreenUIData();
        }

        // The stored value is a resource id, so it is resolved to an actual colour before reaching
        // the button.
        skipButton.setBorderColor(ResourceUtil.resolveColor(uiData.getSkipBtnBorderColor()));
    }

    public void finishCountdown() {
        skipButton.finishCountdown();
    }

    /**
     * Stops the skip countdown and empties its arc (multi-video splash: each new page starts over).
     */
    public void resetSkipButton() {
        skipButton.reset();
    }

    /**
     * Precondition: config is non-null, otherwise reading config.session throws
     * NullPointerException.
     */
    public void setVideoWifiHintVisibility(boolean visible) {
        int videoWifiLoadedHintVisible = visible ? View.VISIBLE : View.GONE;
        // When session equals 3 the hint keeps whatever visibility it already had.
        if (config.session != 3) {
            videoWifiHintText.setVisibility(videoWifiLoadedHintVisible);
        }
    }

    public void bindSplash(final SplashScreenConfig splashConfig, final View.OnClickListener skipClickListener, long duration, AnimatorListenerAdapter animationListener) {
        config = splashConfig;

        // A noFlag of 1 selects the no-ad caption; any other value selects the with-ad caption.
        if (splashConfig.getNoFlag() == 1) {
            skipText.setText(R.string.ad_skip_no_ad_text);
        } else {
            skipText.setText(R.string.ad_skip_with_ad_text);
        }

        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order on tap: the countdown is cancelled, the skip is reported, and only then
                // the optional caller listener runs.
                skipButton.cancelAnimation();
                AdReporter.reportSkip(splashConfig);
                if (skipClickListener != null) {
                    skipClickListener.onClick(v);
                }
            }
        });
        // duration and animationListener go to the skip button unchanged.
        skipButton.runCountdown(duration, animationListener);

        // Hint shown for templates 36 and 86, or when AdTemplateUtils finds a first layout in
        // scaleAd; otherwise it is set to GONE, subject to the session check above.
        setVideoWifiHintVisibility(splashConfig.getTemplate() == 36
                || splashConfig.getTemplate() == 86
                || AdTemplateUtils.hasFirstLayout(splashConfig.scaleAd));
    }

    /**
     * Stops the countdown before hiding the whole header.
     */
    public void hide() {
        skipButton.cancelAnimation();
        setVisibility(View.GONE);
    }
}
