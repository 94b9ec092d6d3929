/*
 * Maps keyed attributes onto a QuickNewsTextViewGroup. createView builds the view, and each setter
 * takes a key plus a converter. The setter asks canApply first and, only on success, passes the
 * converted text, colour int, size int or boolean to the matching view setter. The setters are
 * independent of one another, so they can be called in any order, and a key the converter cannot
 * handle is skipped.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser;

import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets.QuickNewsTextViewGroup;

import parser.NMBaseViewParser;

import unnamed.BooleanFunction;
import unnamed.IntegerStringConverter;
import unnamed.StringToIntegerRouter;
import unnamed.TextDataType;

public class QuickNewsParser extends NMBaseViewParser<QuickNewsTextViewGroup> {
    @Override
    public QuickNewsTextViewGroup createView(Context mContext) {
        return new QuickNewsTextViewGroup(mContext);
    }

    /**
     * Sets the main text value; the corner-text, font-style and other setters below follow the
     * same check-then-apply pattern on other parts of the view.
     */
    public void bindData(QuickNewsTextViewGroup view, String key, TextDataType textDataType) {
        if (textDataType.canApply(key)) {
            view.setValue(textDataType.apply(key));

        }
    }

    /**
     * text属性相关
     */
    public void setCornerText(QuickNewsTextViewGroup view, String key, TextDataType textDataType) {
        if (textDataType.canApply(key)) {
            view.setViewCornerText(textDataType.apply(key));
        }
    }

    //角标字体颜色
    public void setCornerTextColor(QuickNewsTextViewGroup view, String key, StringToIntegerRouter textColorType) {
        if (textColorType.canApply(key)) {
            view.setViewCornerTextColor(textColorType.apply(key));
        }

    }

    public void setCornerTextSize(QuickNewsTextViewGroup view, String key, IntegerStringConverter textSizeType) {
        if (textSizeType.canApply(key)) {
            view.setViewCornerTextSize(textSizeType.apply(key));
        }
    }


    /**
     * textView相关
     */
    public void setFontStyle(QuickNewsTextViewGroup textView, String key, TextDataType style) {
        if (style.canApply(key)) {
            textView.setViewFontStyle(style.apply(key));
        }
    }


    public void setMaxLines(QuickNewsTextViewGroup textView, String key, IntegerStringConverter line) {
        if (line.canApply(key)) {
            // The integer from the converter goes straight to setMaxLines, with no range check in
            // this method.
            textView.setMaxLines(line.apply(key));
        }
    }

    public void setTextColor(QuickNewsTextViewGroup view, String key, StringToIntegerRouter textColorType) {
        if (textColorType.canApply(key) && textColorType.canApply(key)) {
            view.setViewTextColor(textColorType.apply(key));
            // The view also gets the raw key itself, besides the colour value converted from it.
            view.setTextColorResValue(key);
        }

    }

    public void setTextSize(QuickNewsTextViewGroup view, String key, IntegerStringConverter textSizeType) {
        if (textSizeType.canApply(key)) {
            view.setViewTextSize(textSizeType.apply(key));

        }
    }

    public void setClickable(QuickNewsTextViewGroup textView, String key, BooleanFunction clickable) {
        if (clickable.canApply(key)) {
            textView.setViewClickable(clickable.apply(key));
        }
    }
}
