/*
 * Creates TextView instances with a 1.2 line-spacing multiplier and maps resolved strings onto the
 * view's text and text-styling properties. Apart from setLineSpacing, a value the converter
 * rejects leaves the property unchanged.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.CompositeIntegerFunction;
import unnamed.EllipsizeMapper;
import unnamed.FloatAttribute;
import unnamed.FontStyleParser;
import unnamed.GravityMapper;
import unnamed.IntegerStringConverter;
import unnamed.SourceSpec;
import unnamed.StringToIntegerRouter;
import unnamed.TextDataType;

public class TextViewParser extends BaseViewParser<TextView> {


    @Override
    public TextView createView(Context context) {
        TextView tv = new TextView(context);
        // This matches the fallback in setLineSpacing, so a rejected line-spacing value restores
        // the multiplier set at creation.
        tv.setLineSpacing(0f, 1.2f);
        return tv;
    }

    public void bindData(TextView view, String value, TextDataType function) {
        // EMPTY clears the text rather than keeping the old text, while a rejected non-empty value
        // keeps it.
        if (value.equals(SourceSpec.EMPTY)) {
            view.setText("");
        } else {
            if (function.accepts(value)) {
                view.setText(function.apply(value));
            }
        }
    }

    public void setAlignment(TextView view, String value, GravityMapper function) {
        if (function.accepts(value)) {
            view.setGravity(function.apply(value));
        }
    }

    public void setEllipsize(TextView view, String value, EllipsizeMapper function) {
        if (function.accepts(value)) {
            view.setEllipsize(function.apply(value));
        }
    }

    public void setFontSize(TextView view, String value, CompositeIntegerFunction function) {
        if (function.canApply(value)) {
            // The converted number is used as raw pixels, so TextView applies no further scaling
            // for the user's font size setting.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, function.apply(value));
        }
    }

    public void setFontStyle(TextView view, String value, FontStyleParser function) {
        if (function.canApply(value)) {
            // A null typeface with a style selects the default font family in that style.
            view.setTypeface(null, function.apply(value));
        }
    }

    public void setLineSpacing(TextView view, String value, FloatAttribute function) {
        if (function.accepts(value)) {
            // Extra spacing stays 0 and only the multiplier changes: with 20px text and a
            // multiplier of 1.5, lines sit about 30px apart.
            view.setLineSpacing(0, function.apply(value));
        } else {
            view.setLineSpacing(0F, 1.2f);
        }
    }

    public void setMaxLines(TextView view, String value, IntegerStringConverter function) {
        if (function.canApply(value)) {
            view.setMaxLines(function.apply(value));
        }
    }

    public void setTextColor(TextView view, String value, StringToIntegerRouter router) {
        if (router.selectMatcher(value)) {
            view.setTextColor(router.apply(value));
        }
    }
}
