/*
 * Builds and updates ConstraintLayout.LayoutParams from a registry through the reflective passes
 * of the base parser. setLayoutParams starts from fresh 0 by 0 params, applies every bound entry
 * and installs them on the view; rebindLayoutParams edits the view's current params in place with
 * resolvable entries only. Width and height turn match-parent and wrap requests into
 * ConstraintLayout terms, while the four edge setters copy the decorator's value straight into a
 * constraint.
 */
package com.wellatro.chameleon.parser.layout;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import unnamed.ConstraintIntegerFunction;
import unnamed.LayoutParamsRegistry;
import unnamed.MatchingIntegerFunction;

public class ConstraintLayoutParamsParser extends BaseLayoutParamsParser<ConstraintLayout.LayoutParams> {

    @Override
    public void setLayoutParams(View view, LayoutParamsRegistry layoutParamsRegistry) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        processLayoutParams(layoutParams,layoutParamsRegistry);
        view.setLayoutParams(layoutParams);

    }

    @Override
     public void rebindLayoutParams(View view, LayoutParamsRegistry layoutParamsRegistry) {
        // The view must already hold ConstraintLayout.LayoutParams, as left by setLayoutParams, or
        // this cast throws.
        ConstraintLayout.LayoutParams originalLayoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        bindScriptLayoutParams(originalLayoutParams,layoutParamsRegistry);
        // Setting the same object back is what makes the view re-layout with the in-place edits.
        view.setLayoutParams(originalLayoutParams);
    }

    public void setHeight(ConstraintLayout.LayoutParams layoutParams,
                          String value,
                          MatchingIntegerFunction decorator){
        if (decorator.canApply(value)) {
            // -1 and -2 are the values of ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT,
            // and 0 as a constraint target is ConstraintLayout's PARENT_ID; a topToTop or
            // bottomToBottom entry applied later in the same pass overwrites the constraints set
            // here.
            int height = decorator.apply(value);
            /*-1 becomes a zero height constrained to the parent's top and bottom; -2 is a constrained wrap*/
            if (height == -1) {
                layoutParams.topToTop=0;
                layoutParams.bottomToBottom=0;
                height=0;
            } else if(height==-2){
                layoutParams.constrainedHeight=true;
            }
            layoutParams.height=height;
        }
    }

    public void setWidth(ConstraintLayout.LayoutParams layoutParams, String value,
                         MatchingIntegerFunction decorator) {
        if(decorator.canApply(value)){
            int width = decorator.apply(value);
            /*-1 becomes a zero width constrained to the parent's left and right; -2 is a constrained wrap*/
            if(width==-1){
                layoutParams.leftToLeft=0;
                layoutParams.rightToRight=0;
                width=0;
            }else if(width==-2){
                layoutParams.constrainedWidth=true;
            }
            layoutParams.width=width;
        }
    }

    public void setTopToTop(ConstraintLayout.LayoutParams layoutParams, String value,
                            ConstraintIntegerFunction decorator) {
        if(decorator.accepts(value)){
            // Constraint setters check with accepts rather than canApply, and a rejected value
            // leaves the current constraint, which is unset on fresh params.
            layoutParams.topToTop=decorator.apply(value);
        }
    }

    public void setLeftToLeft(ConstraintLayout.LayoutParams layoutParams, String value,
                              ConstraintIntegerFunction decorator) {
        if(decorator.accepts(value)){
            layoutParams.leftToLeft=decorator.apply(value);
        }
    }

    public void setBottomToBottom(ConstraintLayout.LayoutParams layoutParams, String value,
                                  ConstraintIntegerFunction decorator) {
        if(decorator.accepts(value)){
            layoutParams.bottomToBottom=decorator.apply(value);
        }
    }

    public void setRightToRight(ConstraintLayout.LayoutParams layoutParams, String value,
                                ConstraintIntegerFunction decorator) {
        if(decorator.accepts(value)){
            layoutParams.rightToRight=decorator.apply(value);
        }
    }
}
