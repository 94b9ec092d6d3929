/*
 * Makes a single-line text view scroll its text as a marquee, repeating without end, from every
 * constructor through initMarquee.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

/**
 * 跑马灯文本视图(单行/多次重复/自动循环播放)
 * <p>
 * 默认为单行文本、无限重复、自动开启跑马灯、强制尝试获取焦点
 */

public class MarqueeTextView extends YdTextView {
    public MarqueeTextView(Context context) {
        super(context);
        initMarquee();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarquee();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    /**
     * TextView runs its marquee only while it counts as focused or selected, so always reporting
     * focus keeps the text scrolling without the view holding real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public final void initMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine();
        setFocusableInTouchMode(true);
        // A repeat limit of -1 means the marquee loops forever.
        setMarqueeRepeatLimit(-1);
    }
}
