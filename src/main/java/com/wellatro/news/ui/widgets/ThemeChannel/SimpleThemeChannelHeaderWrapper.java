/*
 * A FrameLayout that holds one child header, either a text header or an image header, and passes
 * channel data to it. setHeaderType must be called before bind, because bind does nothing while
 * currentHeader is null. setRatio fades the whole wrapper. bind chooses the wrapper background
 * from the channel's theme tag and then delegates to the child.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.oppo.news.R;

import unnamed.ChannelHeader;
import unnamed.ChannelInfo4;
import unnamed.ResourceUtil;
import unnamed.TextUtil;

/**
 * 渐变头部
 */
public class SimpleThemeChannelHeaderWrapper extends FrameLayout implements ChannelHeader {

    /**
     * Header type codes accepted by setHeaderType; any other value falls back to the text header.
     */
    private static final int HEADER_TYPE_TEXT = 0;
    private static final int HEADER_TYPE_IMAGE = 1;

    public Context context;

    public SimpleThemeChannelHeaderWrapper(@NonNull Context context) {
        super(context);
        storeContext(context);
    }

    public SimpleThemeChannelHeaderWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        storeContext(context);
    }

    public SimpleThemeChannelHeaderWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        storeContext(context);
    }

    public final void storeContext(Context context) {
        this.context = context;
    }

    /**
     * Values below 0.5 snap to fully transparent, so 0.3 gives alpha 0 while 0.7 gives alpha 0.7.
     */
    public void setRatio(float ratio) {
        if (ratio < 0.5) {
            ratio = 0f;
        }
        setAlpha(ratio);
    }

    public void setHeaderType(int headerType) {
        // Repeating the current type keeps the existing child and its bound data. Because
        // headerType starts at -1, the first call always builds a header.
        if (this.headerType == headerType) {
            return;
        }

        this.headerType = headerType;

        switch (headerType) {
            case HEADER_TYPE_TEXT:
                currentHeader = new SimpleThemeChannelTextHear(context);
                break;
            case HEADER_TYPE_IMAGE:
                currentHeader = new SimpleThemeChannelImageHear(context);
                break;
            default:
                // An unknown type is stored as HEADER_TYPE_TEXT, so a later call with 0 counts as
                // no change.
                this.headerType = HEADER_TYPE_TEXT;
                currentHeader = new SimpleThemeChannelTextHear(context);
                break;
        }
        // A previous header that is the only child is removed first, so the wrapper shows one
        // header at a time.
        if (getChildCount() == 1) {
            removeView(getChildAt(0));
        }
        addView((View) currentHeader, 0);
    }

    public int headerType = -1;
    public ChannelHeader currentHeader;

    @Override
    public void bind(ChannelInfo4 channel) {

        // Without a prior setHeaderType there is no header to fill, so binding is skipped.
        if (channel == null || currentHeader == null) {
            return;
        }

        // H5 专题没有背景，只有文字
        if (TextUtil.isEmpty(channel.getThemeTag())) {
            setBackground(null);
        } else {
            // Channels with a theme tag get the bg_33000000 drawable; in the same case the child
            // headers switch their text to white.
            setBackground(ResourceUtil.getDrawable(R.drawable.bg_33000000));
        }

        currentHeader.bind(channel);

    }
}
