/*
 * An empty-state frame that inflates a layout holding a background frame, an image and a tip text,
 * then exposes setters for the image, the tip and a background state flag. The two- and
 * three-argument constructors inflate the layout and look up the children. The one-argument
 * constructor delegates with null attributes. Every setter uses a looked-up child, so the layout
 * must contain the matching ids.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * 空信息提示布局
 */
public class YdNewsEmptyBackground extends YdFrameLayout {
    public YdFrameLayout emptyBg;
    public ImageView emptyImg;
    public YdTextView emptyTip;

    public YdNewsEmptyBackground(Context context) {
        this(context, null);
    }


    public final void initViews(Context context) {
        // Inflating with this view as root attaches the layout's views as children, which the
        // findViewById calls below then search.
        LayoutInflater.from(context).inflate(R.layout.news_empty_tip, this);
        emptyBg = (YdFrameLayout) findViewById(R.id.empty_bg);
        emptyImg = (ImageView) findViewById(R.id.empty_img);
        emptyTip = (YdTextView) findViewById(R.id.empty_tip);
    }

    public void setNotUseNightMode() {
        emptyBg.addStateFlags(new long[]{1L});
    }

    public void setmEmptyImg(@DrawableRes int drawable) {
        this.emptyImg.setImageResource(drawable);
    }

    public void setmEmptyTip(@StringRes int tip) {
        this.emptyTip.setText(tip);
    }

    public YdNewsEmptyBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setmEmptyTip(String emptyTip) {
        this.emptyTip.setText(emptyTip);
    }

    public YdNewsEmptyBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

}
