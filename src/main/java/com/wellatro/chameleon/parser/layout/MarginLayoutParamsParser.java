/*
 * Builds and updates plain ViewGroup.MarginLayoutParams from a registry, using fresh 0 by 0 params
 * for setLayoutParams and the view's existing params for rebindLayoutParams, with width and height
 * added to the inherited margin setters.
 */
package com.wellatro.chameleon.parser.layout;

import android.view.View;
import android.view.ViewGroup;

import unnamed.LayoutParamsRegistry;
import unnamed.MatchingIntegerFunction;

public class MarginLayoutParamsParser extends BaseLayoutParamsParser<ViewGroup.MarginLayoutParams> {

    @Override
    public void setLayoutParams(View view, LayoutParamsRegistry layoutParamsRegistry) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(0,0);
        processLayoutParams(layoutParams,layoutParamsRegistry);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void rebindLayoutParams(View view, LayoutParamsRegistry layoutParamsRegistry) {
        ViewGroup.MarginLayoutParams originalLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        bindScriptLayoutParams(originalLayoutParams,layoutParamsRegistry);
        view.setLayoutParams(originalLayoutParams);
    }

    /**
     * Declared on the wider ViewGroup.LayoutParams, which still accepts the MarginLayoutParams the
     * reflective passes hand in; the decorator's value, -1 or -2 included, is stored unchanged.
     */
    public void setHeight(ViewGroup.LayoutParams layoutParams,
                          String value,
                          MatchingIntegerFunction decorator){
        if (decorator.canApply(value)) {
            layoutParams.height = decorator.apply(value);
        }
    }

    public void setWidth(ViewGroup.LayoutParams layoutParams, String value,
                         MatchingIntegerFunction decorator) {
        if(decorator.canApply(value)){
            layoutParams.width = decorator.apply(value);
        }
    }
}
