/*
 * Applies string attributes to a LottieAnimationView: a raw resource id, an animation named by a
 * string, a scale and a starting progress. Each is set only when its parser accepts the value.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.chameleon.parser.view.BaseViewParser;

import unnamed.FloatAttribute;
import unnamed.IntValueParser;
import unnamed.NetworkImageBinderType;

public class LottieViewParser extends BaseViewParser<LottieAnimationView> {
    public void setAnimationRes(LottieAnimationView view, String value, IntValueParser resParser) {
        if (resParser.canApply(value)) {
            view.setAnimation(resParser.apply(value).intValue());
        }
    }

    public void setAnimationUrl(LottieAnimationView view, String value, NetworkImageBinderType urlParser) {
        if (urlParser.isValid(value)) {
            urlParser.convert(value);
            view.setAnimation(value);
        }
    }

    public void setScale(LottieAnimationView view, String value, FloatAttribute scaleParser) {
        if (scaleParser.isValid(value)) {
            view.setScale(scaleParser.apply(value));
        }
    }

    public void setInitialProgress(LottieAnimationView view, String value, FloatAttribute progressParser) {
        if (progressParser.isValid(value)) {
            // Lottie progress runs from 0 to 1, so the parsed float places the starting frame
            // within that range.
            view.setProgress(progressParser.apply(value));
        }
    }

    @Override
    public LottieAnimationView createView(Context context) {
        return new LottieAnimationView(context);
    }
}
