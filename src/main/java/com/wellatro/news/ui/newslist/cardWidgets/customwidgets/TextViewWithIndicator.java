/*
 * Pairs a text view with an indicator image for a selectable item: setSelected swaps the text
 * between a normal and a selected color and shows the indicator only while selected. The
 * constructors read the indicator drawable, sizes and text size from the TextViewWithIndicator
 * styleable and the two colors through theme attributes, then inflate the children.
 * onFinishInflate applies those values and starts the item unselected, with the indicator hidden
 * and the normal color.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ThemeAttrUtils;

public class TextViewWithIndicator extends YdLinearLayout {
    public YdImageView indicatorView;
    public YdTextView textView;
    //parameters
    public int indicatorWidth;
    public int indicatorHeight;
    public int indicatorTopMargin;
    /**
     * Both colors are looked up through the current theme rather than read as plain values.
     */
    public int selectedTextColor;
    public int textColor;
    public int textSize;
    public Drawable indicatorDrawable;

    public TextViewWithIndicator(Context context) {
        super(context);
        initViews(context);
    }

    public TextViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflation here; both are done by the time onFinishInflate
        // applies them.
        loadAttributes(context, attrs, 0);
        initViews(context);
    }

    public TextViewWithIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs, defStyle);
        initViews(context);
    }

    public final void loadAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Each value is read by its index in the styleable array, with 0 px when absent.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithIndicator, defStyle, 0);
        indicatorDrawable = styledAttrs.getDrawable(0);
        indicatorWidth = styledAttrs.getDimensionPixelOffset(2, 0);
        indicatorHeight = styledAttrs.getDimensionPixelOffset(1, 0);
        indicatorTopMargin = styledAttrs.getDimensionPixelOffset(5, 0);
        // The colors bypass this array: each goes through a theme attribute lookup, so the result
        // follows the theme in use when the view is built.
        selectedTextColor = resolveSelectedTextColorAttr(context, attrs);
        textColor = resolveTextColorAttr(context, attrs);
        textSize = styledAttrs.getDimensionPixelOffset(6, 0);
        styledAttrs.recycle();
    }

    public final int resolveTextColorAttr(Context context, AttributeSet set) {
        // ThemeAttrUtils.resolveThemeAttr yields an attribute id for the styleable's entry 3, and
        // resolveThemeColor turns that id into a color from the theme.
        return resolveThemeColor(context, ThemeAttrUtils.resolveThemeAttr(getContext(), set, R.styleable.TextViewWithIndicator[3]));
    }

    public final int resolveSelectedTextColorAttr(Context context, AttributeSet set) {
        return resolveThemeColor(context, ThemeAttrUtils.resolveThemeAttr(getContext(), set, R.styleable.TextViewWithIndicator[4]));
    }

    /**
     * Asks the theme for a single attribute, so the color sits at index 0 of the result; the
     * result is black when there is no theme or the attribute yields no color.
     */
    public final int resolveThemeColor(Context context, int attrId) {
        int color = Color.BLACK;
        Resources.Theme theme = context.getTheme();
        if (theme == null) return color;
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{attrId});
        color = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();
        return color;
    }

    public final void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated into this layout with attachment, so the returned view is this one and the
        // lookups search its new children.
        View contentView = layoutInflater.inflate(R.layout.layout_text_view_with_indicator, this);
        textView = (YdTextView) contentView.findViewById(R.id.text);
        indicatorView = (YdImageView) contentView.findViewById(R.id.indicator);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();


        // The cast assumes the indicator's parent gives it margin-aware layout params.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) indicatorView.getLayoutParams();
        params.height = indicatorHeight;
        params.width = indicatorWidth;
        params.topMargin = indicatorTopMargin;
        indicatorView.setLayoutParams(params);
        indicatorView.setImageDrawable(indicatorDrawable);
        //default for invisible
        indicatorView.setVisibility(INVISIBLE);
        // The size is applied in pixels, so an absent attribute gives a 0 px size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(selectedTextColor);
            indicatorView.setVisibility(VISIBLE);
        } else {
            textView.setTextColor(textColor);
            indicatorView.setVisibility(INVISIBLE);
        }
    }
}
