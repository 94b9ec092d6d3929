/*
 * Creates ImageView instances, binds drawable data and sets the scale type from resolved strings.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.widget.ImageView;

import unnamed.DrawableParser;
import unnamed.ScaleTypeParser;
import unnamed.SourceSpec;

public class ImageViewParser extends BaseViewParser<ImageView> {


    @Override
    public ImageView createView(Context context) {
        return new ImageView(context);
    }

    public void bindData(ImageView view, String value, DrawableParser function) {
        // A value equal to SourceSpec.EMPTY clears the image, while any other value the parser
        // rejects leaves the previous drawable in place.
        if (value.equals(SourceSpec.EMPTY)) {
            view.setImageDrawable(null);
        } else {
            if (function.accepts(value)) {
                view.setImageDrawable(function.apply(value));
            }
        }
    }

    public void setScaleType(ImageView view, String value, ScaleTypeParser function) {
        if (function.isKnown(value)) {
            view.setScaleType(function.apply(value));
        }
    }
}
