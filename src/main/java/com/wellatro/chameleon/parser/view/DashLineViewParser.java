/*
 * Creates DashLineView instances and maps resolved attribute strings onto its setters. Each method
 * keeps the (view, value, handler) form used by the reflective calls in BaseViewParser. A value is
 * applied only when the handler reports it can convert it, and otherwise the view keeps its
 * current setting. Sizes pass through the view's own pixel conversion.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;

import unnamed.DrawableParser;
import unnamed.FloatAttribute;
import unnamed.StringToIntegerRouter;
import unnamed.TextDataType;

public class DashLineViewParser extends BaseViewParser<DashLineView>{
    @Override
    public DashLineView createView(Context context) {
        return new DashLineView(context);
    }

    public Path mPath;
    public Paint mPaint;

    public void setAdvance(DashLineView view, String value, FloatAttribute function) {
        if (function.accepts(value)) {
            view.setAdvance(function.apply(value));
        }
    }

    public void setColor(DashLineView view, String value, StringToIntegerRouter function) {
        // selectMatcher is the acceptance test here, and apply then converts the same string to a
        // color int.
        if (function.selectMatcher(value)) {
            view.setColor(function.apply(value));
        }
    }

    public void setDividerOrientation(DashLineView view, String value, TextDataType function) {
        if (function.accepts(value)) {
            view.setHorizontal(function.apply(value));
        }
    }

    public void setLength(DashLineView view, String value, FloatAttribute function) {
        if (function.accepts(value)) {
            view.setLength(function.apply(value));
        }
    }

    public void setShape(DashLineView view, String value, TextDataType function) {
        if (function.accepts(value)) {
            view.setShape(function.apply(value));
        }
    }

    public void setStrokeWidth(DashLineView view, String value, FloatAttribute function) {
        if (function.accepts(value)) {
            view.setStrokeWidth(function.apply(value));
        }
    }

    /**
     * Ignores both value and handler and only asks the view to redraw, so settings applied earlier
     * appear, including length and advance, which drop the cached effects without redrawing.
     */
    public void bindData(DashLineView view, String value, DrawableParser function) {
        view.invalidate();
    }
}
