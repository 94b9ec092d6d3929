/*
 * Builds a TextWithImageView and sets its attributes from string values. Each setter takes the
 * widget, the raw value and a converter; it asks the converter whether it accepts the value, and
 * only then converts it and passes it to the matching setter on the widget. A value the converter
 * refuses is dropped without error, so the widget keeps its previous setting. All six size-type
 * attributes (image height and width, inner padding, text height, size and width) go through the
 * same integer converter type.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;

import unnamed.CompositeIntegerFunction;
import unnamed.DrawableParser;
import unnamed.PositionParser;
import unnamed.ScaleTypeParser;
import unnamed.StringToIntegerRouter;
import unnamed.TextDataType;

public class TextWithImageViewParser extends BaseViewParser<TextWithImageView> {

    /**
     * Each call returns a new TextWithImageView bound to the given context; no view is cached or
     * reused here.
     */
    @Override
    public TextWithImageView createView(Context context) {
        return new TextWithImageView(context);
    }

    /**
     * The drawable is built only after canParse accepts the string, so apply is never reached with
     * input the converter has refused.
     */
    public void setImage(TextWithImageView boldImageLabel, String value, DrawableParser dataConverter) {
        if (dataConverter.canParse(value)) {
            boldImageLabel.setImageDrawable(dataConverter.apply(value));
        }
    }

    public void setImageHeight(TextWithImageView boldImageLabel, String value, CompositeIntegerFunction intDataConverter) {
        if (intDataConverter.canApply(value)) {
            boldImageLabel.setImageHeight(intDataConverter.apply(value));
        }
    }

    /**
     * isKnown is the gate here, so a scale-type name the parser does not recognise leaves the
     * widget's current scale type in place.
     */
    public void setImageScaleType(TextWithImageView boldImageLabel, String value, ScaleTypeParser dataConverter) {
        if (dataConverter.isKnown(value)) {
            boldImageLabel.setImageScaleType(dataConverter.apply(value));
        }
    }

    public void setImageWidth(TextWithImageView boldImageLabel, String value, CompositeIntegerFunction intDataConverter) {
        if (intDataConverter.canApply(value)) {
            boldImageLabel.setImageWidth(intDataConverter.apply(value));
        }
    }

    /**
     * The inner-padding attribute sets the space around the image through setImagePadding, not the
     * padding of the whole view.
     */
    public void setInnerPadding(TextWithImageView boldImageLabel, String value, CompositeIntegerFunction intDataConverter) {
        if (intDataConverter.canApply(value)) {
            boldImageLabel.setImagePadding(intDataConverter.apply(value));
        }
    }

    public void setPosition(TextWithImageView boldImageLabel, String value, PositionParser dataConverter) {
        if (dataConverter.canParse(value)) {
            boldImageLabel.setImagePosition(dataConverter.apply(value));
        }
    }

    public void setText(TextWithImageView boldImageLabel, String value, TextDataType textDataType) {
        if (textDataType.canParse(value)) {
            boldImageLabel.setText(textDataType.apply(value));
        }
    }

    /**
     * Colors are checked with selectMatcher rather than canParse; when it returns false,
     * setTextColor is not called and the text keeps its existing color.
     */
    public void setTextColor(TextWithImageView boldImageLabel, String value, StringToIntegerRouter colorRouter) {
        if (colorRouter.selectMatcher(value)) {
            boldImageLabel.setTextColor(colorRouter.apply(value));
        }
    }

    public void setTextHeight(TextWithImageView boldImageLabel, String value, CompositeIntegerFunction intDataConverter) {
        if (intDataConverter.canApply(value)) {
            boldImageLabel.setTextHeight(intDataConverter.apply(value));
        }
    }

    public void setTextSize(TextWithImageView boldImageLabel, String value, CompositeIntegerFunction intDataConverter) {
        if (intDataConverter.canApply(value)) {
            boldImageLabel.setTextSize(intDataConverter.apply(value));
        }
    }

    public void setTextWidth(TextWithImageView boldImageLabel, String value, CompositeIntegerFunction intDataConverter) {
        if (intDataConverter.canApply(value)) {
            boldImageLabel.setTextWidth(intDataConverter.apply(value));
        }
    }

}
