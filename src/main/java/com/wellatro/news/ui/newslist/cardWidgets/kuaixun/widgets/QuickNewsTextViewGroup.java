/*
 * Wraps a QuickNewsTextView inflated from a layout, sized to the screen width less 45dp, and
 * forwards styling setters to it. setValue stores the text and rebuilds the spanned content from
 * the text view's current colour and sizes. When the view is clickable, it appends the corner
 * label and hands that label to the view as its ellipsis suffix. A colour resource reference
 * accepted by setTextColorResValue is resolved again on every theme change. The stored text is
 * then rebuilt so the new colour reaches the spans.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.DynamicBgBinder;
import unnamed.ResourceRefResolver;
import unnamed.ScreenUtil;
import unnamed.TextColorSetter;

public class QuickNewsTextViewGroup extends YdFrameLayout implements TextColorSetter.ColorResListener, DynamicBgBinder.BgResValueSetter {
    public QuickNewsTextView textView;
    public String value;
    public ResourceRefResolver colorResolver;
    public String textColorResValue;

    public QuickNewsTextViewGroup(Context context) {
        super(context);
        initView(context, null);
    }

    public QuickNewsTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public QuickNewsTextViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        FrameLayout.inflate(getContext(), R.layout.card_quick_news_text, this);
        textView = (QuickNewsTextView) findViewById(R.id.quickNewsTextView);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        // The width is fixed from the screen size minus 45dp rather than left to the layout.
        params.width = ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(45f);
        textView.setLayoutParams(params);
    }

    public void setValue(String value) {
        this.value = value;
        // With an int argument only the framework limit changes; the text view's maxLines field is
        // kept and reused on each call.
        textView.setMaxLines(textView.isClickable() ? textView.getMaxLines() : Integer.MAX_VALUE);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        setContent(value);
    }

    private void setContent(String value) {
        SpannableStringBuilder valueText = new SpannableStringBuilder(value);
        ColorStateList textColorList = ColorStateList.valueOf(textView.getTextColor());
        // Spans capture colour and size when they are built, so colour and size setters must run
        // before setValue for their values to show.
        TextAppearanceSpan textSpan = new TextAppearanceSpan("default", Typeface.NORMAL, (int) textView.getTextSize(), textColorList, null);
        valueText.setSpan(textSpan, 0, valueText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textView.isClickable()) {
            appendCornerText(valueText);
        }
        textView.setText(valueText);
    }

    public final void appendCornerText(SpannableStringBuilder valueText) {
        SpannableString cornerText = new SpannableString(textView.getSUFFIX());
        // The corner colour comes from a fixed colour resource, so setViewCornerTextColor does not
        // affect text built here.
        TextAppearanceSpan cornerTextSpan = new TextAppearanceSpan("default", Typeface.NORMAL, (int) textView.getViewCornerTextSize(), ColorStateList.valueOf(getResources().getColor(R.color.black_919191)), null);
        cornerText.setSpan(cornerTextSpan, 0, cornerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Registering the styled label as the suffix lets onDraw redraw it after "... " when the
        // text is cut.
        textView.setSuffix(cornerText);
        valueText.append(" ");
        valueText.append(cornerText);
    }

    public void setViewCornerText(String cornerText) {
        textView.setViewCornerText(cornerText);
    }

    public void setViewTextColor(Integer textColor) {
        // Zero is filtered here and again inside the text view.
        if (textColor != 0) {
            textView.setViewTextColor(textColor);
        }
    }

    public void setViewCornerTextColor(Integer cornerTextColor) {
        textView.setViewCornerTextColor(cornerTextColor);
    }

    public void setViewCornerTextSize(Integer cornerTextSize) {
        textView.setViewCornerTextSize(cornerTextSize);
    }

    public void setViewFontStyle(String fontStyle) {
    }

    public void setViewTextSize(Integer textSize) {
        textView.setViewTextSize(textSize);
    }

    public void setViewClickable(Boolean clickable) {
        textView.setViewClickable(clickable);
    }

    @Override
    public void setTextColorResValue(String colorResValue) {
        // Only values containing "@" are taken as references; anything else leaves the colour and
        // the resolver as they were.
        if (!TextUtils.isEmpty(colorResValue) && colorResValue.contains("@")) {
            this.textColorResValue = colorResValue;
            colorResolver = new ResourceRefResolver();
            setViewTextColor(colorResolver.apply(textColorResValue));
        }
    }

    @Override
    public void setBgResValue(String bgColorResValue, String bgLightBgResValue, String bgDarkResValue) {

    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // The resolver exists only after a reference was accepted, so theme changes before that
        // keep the current colour and text.
        if (colorResolver != null) {
            setViewTextColor(colorResolver.apply(textColorResValue));
            // Rebuilding the text applies the re-resolved colour, since the existing spans still
            // carry the old one.
            setValue(value);
        }
    }

    public void setMaxLines(Integer maxLines) {
        // An Integer argument binds to the Integer overload, which updates the text view's
        // maxLines field; the next setValue uses it when the view is clickable.
        textView.setMaxLines(maxLines);
    }
}
