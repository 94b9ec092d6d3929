/*
 * Builds and updates FlexboxLayout.LayoutParams from a registry through the base parser's
 * reflective passes, using fresh 0 by 0 params for setLayoutParams and the view's existing params
 * for rebindLayoutParams. Beyond the inherited margins it sets size, size limits, flex factors and
 * self alignment, each only when its converter accepts the value, so a rejected value leaves the
 * field as it was.
 */
package com.wellatro.chameleon.parser.layout;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import unnamed.CompositeIntegerFunction;
import unnamed.FlexAlignMapper;
import unnamed.LayoutParamsRegistry;
import unnamed.MatchingIntegerFunction;
import unnamed.IntegerStringConverter;

public class FlexboxLayoutParamsParser extends BaseLayoutParamsParser<FlexboxLayout.LayoutParams> {

    @Override
    public void setLayoutParams(View view, LayoutParamsRegistry layoutParamsRegistry) {
        FlexboxLayout.LayoutParams layoutParams
                = new FlexboxLayout.LayoutParams(0,0);
        processLayoutParams(layoutParams,layoutParamsRegistry);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void rebindLayoutParams(View view, LayoutParamsRegistry layoutParamsRegistry) {
        // The cast throws unless the view already holds FlexboxLayout.LayoutParams; setting them
        // back makes the view re-layout with the edits.
        FlexboxLayout.LayoutParams layoutParams
                = (FlexboxLayout.LayoutParams) view.getLayoutParams();
        bindScriptLayoutParams(layoutParams,layoutParamsRegistry);
        view.setLayoutParams(layoutParams);
    }

    public void setHeight(FlexboxLayout.LayoutParams layoutParams,
                          String value,
                          MatchingIntegerFunction decorator){
        if (decorator.canApply(value)) {
            // Unlike the ConstraintLayout parser, the decorator's result is stored as is, so -1 or
            // -2 stay MATCH_PARENT or WRAP_CONTENT for FlexboxLayout to handle.
            layoutParams.height = decorator.apply(value);
        }
    }

    public void setWidth(FlexboxLayout.LayoutParams layoutParams, String value,
                         MatchingIntegerFunction decorator) {
        if(decorator.canApply(value)){
            layoutParams.width = decorator.apply(value);
        }
    }


    public void setMaxWidth(FlexboxLayout.LayoutParams layoutParams, String value,
                            CompositeIntegerFunction decorator) {
        if(decorator.canApply(value)) {
            // Limits go through the params' setters rather than fields, and min and max are
            // applied independently, so nothing here keeps a minimum below its maximum.
            layoutParams.setMaxWidth(decorator.apply(value));
        }
    }

     public void setMinWidth(FlexboxLayout.LayoutParams layoutParams, String value,
                             CompositeIntegerFunction decorator) {
        if(decorator.canApply(value)) {
            layoutParams.setMinWidth(decorator.apply(value));
        }
    }

    public void setMaxHeight(FlexboxLayout.LayoutParams layoutParams, String value,
                             CompositeIntegerFunction decorator) {
        if(decorator.canApply(value)) {
            layoutParams.setMaxHeight(decorator.apply(value).intValue());
        }
    }

    public void setMinHeight(FlexboxLayout.LayoutParams layoutParams, String value,
                             CompositeIntegerFunction decorator) {
        if(decorator.canApply(value)) {
            layoutParams.setMinHeight(decorator.apply(value));
        }
    }

    public void setFlexGrow(FlexboxLayout.LayoutParams layoutParams,
                            String value, IntegerStringConverter converter) {
        if (converter.canApply(value)) {
            // The converter yields an Integer that is widened to float, so only whole factors
            // reach the params; an applied value of 2 becomes 2.0f.
            layoutParams
                    .setFlexGrow((float) converter.apply(value).intValue());
        }
    }

    public void setFlexShrink(FlexboxLayout.LayoutParams layoutParams,
                              String value, IntegerStringConverter converter) {
        if (converter.canApply(value)) {
            layoutParams
                    .setFlexShrink((float) converter.apply(value).intValue());
        }
    }

    public void setAlignSelf(FlexboxLayout.LayoutParams layoutParams,
                             String value, FlexAlignMapper flexAlignMapper) {
        if (flexAlignMapper.canApply(value)) {
            // The mapper's Integer result is passed straight to setAlignSelf, so the mapper alone
            // decides which align-self constant a string selects.
            layoutParams
                    .setAlignSelf(flexAlignMapper.apply(value).intValue());
        }
    }



}
