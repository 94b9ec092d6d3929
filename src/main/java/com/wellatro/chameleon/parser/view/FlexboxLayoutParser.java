/*
 * Creates FlexboxLayout views and maps alignment, direction and justification strings onto the
 * layout's properties. Each mapper is asked first whether it recognises the value. An unrecognised
 * value leaves the property as it was, so no default is forced.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayout;

import unnamed.FlexAlignMapper;
import unnamed.FlexAlignMapper2;
import unnamed.FlexDirectionMapper;

public class FlexboxLayoutParser extends BaseViewParser<FlexboxLayout> {


    @Override
    public FlexboxLayout createView(Context context) {
        return new FlexboxLayout(context);
    }

    public void setAlignItems(FlexboxLayout view, String value, FlexAlignMapper function) {
        if (function.canApply(value)) {
            view.setAlignItems(function.apply(value));
        }
    }

    public void setFlexDirection(FlexboxLayout view, String value, FlexDirectionMapper function) {
        if (function.isKnown(value)) {
            view.setFlexDirection(function.apply(value));
        }
    }

    public void setJustifyContent(FlexboxLayout view, String value, FlexAlignMapper2 function) {
        if (function.canApply(value)) {
            view.setJustifyContent(function.apply(value));
        }
    }
}
