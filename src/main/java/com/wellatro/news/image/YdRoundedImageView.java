package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded/oval network image view under the name that layouts and callers use. All of its
 * work (styleable YdRoundedImageView: corner radius, border, oval, tile modes) is done by
 * YdOvalImageView.
 */
public class YdRoundedImageView extends YdOvalImageView {
    public YdRoundedImageView(Context context) {
        super(context);
    }

    public YdRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
