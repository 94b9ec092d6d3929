/*
 * A navigation item frame that inflates a caller-chosen layout into itself and binds its optional
 * children: a red point, normal and highlighted channel icons, a title and a wave point. Every
 * child may be absent, so each method checks for null before touching one. A red point is shown as
 * the animated wave when the layout has a wave_point, otherwise as the red_point image tinted with
 * redPointColor; hideRedPoint follows the same preference. Page-scroll callbacks reach the title
 * only when it is a YdPagerTitleView. inflateItem must run before any other call has a visible
 * effect.
 */
package com.wellatro.news.ui.navibar.PagerTab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.widgets.imageview.WaveCircleView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.PageIndicatorHelper;
import unnamed.ResourceUtil;

public class YdNaviItemView extends YdFrameLayout implements PageIndicatorHelper.PageListener {

    // Set to true the first time any wave-style red point is started.
    public static volatile boolean waveAnimated = false;

    // Default red-point colour.
    @ColorInt
    public static final int defaultRedPointColor = ResourceUtil.getColor(R.color.red_fc4246);

    /**
     * Kept for the LayoutInflater in inflateItem.
     */
    public final Context context;

    public ImageView redPointView;      // R.id.red_point
    public ImageView channelIconView;   // R.id.channel_icon
    public ImageView channelHighIconView; // R.id.channel_high_icon
    public YdTextView titleView;        // R.id.navi_title
    public WaveCircleView wavePointView; // R.id.wave_point

    // Per-instance red-point tint.
    @ColorInt
    public int redPointColor = defaultRedPointColor;

    public YdNaviItemView(Context context) {
        super(context);
        this.context = context;
    }

    public YdNaviItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public YdNaviItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Inflate the supplied layout and bind every child view.
     */
    public void inflateItem(@LayoutRes int layoutResId) {
        // Passing this as the parent attaches the inflated views to the frame itself, so the
        // lookups below search the whole item.
        View root = LayoutInflater.from(context).inflate(layoutResId, this);
        redPointView = root.findViewById(R.id.red_point);
        channelIconView = root.findViewById(R.id.channel_icon);
        channelHighIconView = root.findViewById(R.id.channel_high_icon);
        titleView = root.findViewById(R.id.navi_title);
        wavePointView = root.findViewById(R.id.wave_point);
    }

    /** Returns the red_point ImageView. */
    public ImageView getImageView() {
        return redPointView;
    }

    /** Returns the navi_title view. */
    public TextView getTextView() {
        return titleView;
    }

    public void setRedPointColor(@ColorInt int color) {
        // An unchanged colour skips the work. When red_point is not bound yet, the colour is only
        // stored, and setRedPointDrawable applies it later.
        if (color != redPointColor) {
            redPointColor = color;
            if (redPointView != null) {
                redPointView.setColorFilter(redPointColor);
            }
        }
    }

    /**
     * Shows the drawable on the high channel icon when {@code selected}, otherwise on the normal one.
     */
    public void setChannelIconDrawable(Drawable drawable, boolean selected) {
        if (drawable == null) {
            return;
        }
        // Both icons are required; if either is missing, nothing changes. Exactly one icon stays
        // visible, so switching selection hides the other.
        if (channelHighIconView != null && channelIconView != null) {
            if (selected) {
                channelHighIconView.setVisibility(View.VISIBLE);
                channelHighIconView.setBackgroundDrawable(drawable);
                channelIconView.setVisibility(View.GONE);
            } else {
                channelIconView.setVisibility(View.VISIBLE);
                channelIconView.setBackgroundDrawable(drawable);
                channelHighIconView.setVisibility(View.GONE);
            }
        }
    }

    public void setRedPointDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // With a wave_point present, the drawable is only checked for null and is never shown; the
        // wave uses its own fixed colour.
        if (wavePointView != null) {
            startWaveAnimation();
        } else if (redPointView != null) {
            redPointView.setVisibility(View.VISIBLE);
            redPointView.setImageDrawable(drawable);
            redPointView.setColorFilter(redPointColor);
        }
    }

    /**
     * Shows and starts the wave animation on the wave_point view.
     */
    public final void startWaveAnimation() {
        if (wavePointView == null) {
            return;
        }
        wavePointView.setVisibility(View.VISIBLE);
        wavePointView.setStyle(Paint.Style.FILL);
        wavePointView.setColor(Color.parseColor("#FF684F"));
        wavePointView.setInterpolator(new LinearOutSlowInInterpolator());
        wavePointView.start();
        // waveAnimated is static, so across all items only the first wave start reports the
        // explode event.
        if (!waveAnimated) {
            wavePointView.reportExplodeEvent();
            waveAnimated = true;
        }
    }

    /** Hide whichever indicator is present. */
    public void hideRedPoint() {
        // Mirrors setRedPointDrawable: when a wave_point exists, red_point is left as it is.
        if (wavePointView != null) {
            wavePointView.setVisibility(View.GONE);
        } else if (redPointView != null) {
            redPointView.setVisibility(View.GONE);
        }
    }

    // PageIndicatorHelper.PageListener — pass-through to the YdPagerTitleView.

    @Override
    public void onPageOffsetChanged(int currentPosition, int positionOffsetPixels, float positionOffset, boolean tapLeft) {
        // instanceof is false for a null title or a plain YdTextView, so these four callbacks then
        // do nothing.
        if (titleView instanceof YdPagerTitleView) {
            ((YdPagerTitleView) titleView).onPageOffsetChanged(currentPosition, positionOffsetPixels, positionOffset, tapLeft);
        }
    }

    @Override
    public void onPageOffsetSet(int currentPosition, int lastPosition, float lastOffset, boolean tapLeft) {
        if (titleView instanceof YdPagerTitleView) {
            ((YdPagerTitleView) titleView).onPageOffsetSet(currentPosition, lastPosition, lastOffset, tapLeft);
        }
    }

    @Override
    public void onPageSelected2(int currentPosition, int position) {
        if (titleView instanceof YdPagerTitleView) {
            ((YdPagerTitleView) titleView).onPageSelected2(currentPosition, position);
        }
    }

    @Override
    public void onPageDeselected(int currentPosition, int position) {
        if (titleView instanceof YdPagerTitleView) {
            ((YdPagerTitleView) titleView).onPageDeselected(currentPosition, position);
        }
    }
}
