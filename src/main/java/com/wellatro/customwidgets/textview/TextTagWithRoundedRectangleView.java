/*
 * Shows a short tag label. It reads padding, text size, a text color list and a background
 * drawable from styled attributes into public fields, using fixed dp and sp defaults, then
 * applyStyle pushes them onto the view together with centered gravity and a minimum width. Each
 * constructor runs readAttributes before applyStyle, and a field changed afterwards only takes
 * effect when applyStyle is called again.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;

import com.wellatro.common.R;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ScreenUtil;

/**
 * 圆角矩形的tag类型TextView
 */

public class TextTagWithRoundedRectangleView extends YdTextView {
    /**
     * This drawable is the background whenever the background attribute is absent.
     */
    public static final int defaultBackgroundRes = com.wellatro.common.R.drawable.textview_tag_background;

    public ColorStateList textColorList;
    public float textSize;
    public int backgroundRes;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    /**
     * This constructor calls readAttributes with no attribute set, so the fields take the
     * default padding, text size, color and background.
     */
    public TextTagWithRoundedRectangleView(Context context) {
        super(context);
        readAttributes(context, null);
        applyStyle();
    }

    public TextTagWithRoundedRectangleView(Context context, AttributeSet attrs) {
        // Delegating with defStyle 0 sends XML inflation down the same path as the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    public TextTagWithRoundedRectangleView(Context context, AttributeSet attrs,
                                           int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        applyStyle();
    }

    public void applyStyle() {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // A 37 dp minimum width keeps one- or two-character tags from shrinking below that size,
        // whatever the padding.
        setMinWidth(ScreenUtil.dpToPx(37.0F));
        setGravity(Gravity.CENTER);
        // textSize is already in pixels, and the PX unit keeps it from being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextColor(textColorList);
        setBackgroundResource(backgroundRes);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        final Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        final float density = dm.density;
        // This 10 sp value in pixels follows the user's font scale; at a scaled density of 2.0 it
        // gives 20 px and serves as the default text size.
        float sp10FontToPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextTagWithRoundedRectangleView);

        // getDimensionPixelSize yields whole pixels; the defaults are 6 dp horizontally and 2 dp
        // vertically.
        paddingLeft = array.getDimensionPixelSize(R.styleable.TextTagWithRoundedRectangleView_ttwrry_textPaddingLeft, ScreenUtil.dpToPx(6.0F));
        paddingRight = array.getDimensionPixelSize(R.styleable.TextTagWithRoundedRectangleView_ttwrry_textPaddingRight, ScreenUtil.dpToPx(6.0F));
        paddingTop = array.getDimensionPixelSize(R.styleable.TextTagWithRoundedRectangleView_ttwrry_textPaddingTop, ScreenUtil.dpToPx(2.0F));
        paddingBottom = array.getDimensionPixelSize(R.styleable.TextTagWithRoundedRectangleView_ttwrry_textPaddingBottom, ScreenUtil.dpToPx(2.0F));


        // getColorStateList returns null when the attribute is missing, and the check below fills
        // that case.
        textColorList = array.getColorStateList(R.styleable.TextTagWithRoundedRectangleView_ttwrrv_textColor);

        textSize = array.getDimension(R.styleable.TextTagWithRoundedRectangleView_ttwrrv_textSize, sp10FontToPixel);

        backgroundRes = array.getResourceId(R.styleable.TextTagWithRoundedRectangleView_ttwrrv_backgrond, defaultBackgroundRes);

        array.recycle();

        // The fallback is white for every state, so applyStyle always passes a non-null list to
        // setTextColor.
        if (textColorList == null) {
            textColorList = ColorStateList.valueOf(Color.WHITE);
        }

    }

}
