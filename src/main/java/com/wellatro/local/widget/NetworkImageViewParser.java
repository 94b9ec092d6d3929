/*
 * Applies string attributes to a YdNetworkImageView: scale type for image and placeholder,
 * rounding of corners or sides, an error drawable and the image URL. bindData checks whether the
 * URL is internal. An external URL is loaded raw. An internal one is requested at the view's size
 * when its layout sizes are exact and positive. The layout params therefore need to be in place
 * before bindData runs.
 */
package com.wellatro.local.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.regex.Pattern;

import unnamed.DrawableParser;
import unnamed.NetworkImageBinderType;
import unnamed.ScaleTypeParser;
import unnamed.ScreenUtil;

public class NetworkImageViewParser extends BaseViewParser<YdNetworkImageView> {
    /**
     * Each pattern matches a whole http or https URL on one of two host forms; the forms differ in
     * the subdomain prefix, which is followed by a single digit.
     */
    public static final Pattern PATTERN_URL = Pattern.compile("http(s)?://si[0-9]\\.imagehost\\.example/.*");
    public static final Pattern PATTERN_URL2 = Pattern.compile("http(s)?://i[0-9]\\.imagehost\\.example/.*");

    public void setScaleType(YdNetworkImageView view, String scaleAttr, ScaleTypeParser scaleParser) {
        if (scaleParser.isKnown(scaleAttr)) {
            // The same parsed type goes to the image and the placeholder, so both scale alike.
            view.setImageScaleType(scaleParser.apply(scaleAttr));
            view.setPlaceholderScaleType(scaleParser.apply(scaleAttr));
        }
    }

    @SuppressLint("WrongConstant")
    public void setCornerRadiusTopLeft(YdNetworkImageView view, String radiusAttr, DrawableParser radiusParser) {
        if (radiusParser.isValid(radiusAttr)) {
            // The parser only validates; the radius is read from the raw string with
            // Integer.parseInt, so a non-integer that passes validation throws
            // NumberFormatException. The dp value is converted to pixels, and the second argument
            // is a mode constant; each corner and side setter passes its own.
            view.setRoundSize(ScreenUtil.dip2px((float) Integer.parseInt(radiusAttr)), 5);
        }
    }

    @SuppressLint("WrongConstant")
    public void setCornerRadiusTopRight(YdNetworkImageView view, String radiusAttr, DrawableParser radiusParser) {
        if (radiusParser.isValid(radiusAttr)) {
            view.setRoundSize(ScreenUtil.dip2px((float) Integer.parseInt(radiusAttr)), 6);
        }
    }

    @SuppressLint("WrongConstant")
    public void setCornerRadiusBottomRight(YdNetworkImageView view, String radiusAttr, DrawableParser radiusParser) {
        if (radiusParser.isValid(radiusAttr)) {
            view.setRoundSize(ScreenUtil.dip2px((float) Integer.parseInt(radiusAttr)), 8);
        }
    }

    @SuppressLint("WrongConstant")
    public void setCornerRadiusBottomLeft(YdNetworkImageView view, String radiusAttr, DrawableParser radiusParser) {
        if (radiusParser.isValid(radiusAttr)) {
            view.setRoundSize(ScreenUtil.dip2px((float) Integer.parseInt(radiusAttr)), 7);
        }
    }

    @SuppressLint("WrongConstant")
    public void setCornerRadiusAll(YdNetworkImageView view, String radiusAttr, DrawableParser radiusParser) {
        if (radiusParser.isValid(radiusAttr)) {
            view.setRoundSize(ScreenUtil.dip2px((float) Integer.parseInt(radiusAttr)), 0);
        }
    }

    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusLeft(YdNetworkImageView view, String radiusAttr, DrawableParser radiusParser) {
        if (radiusParser.isValid(radiusAttr)) {
            view.setRoundSize(ScreenUtil.dip2px((float) Integer.parseInt(radiusAttr)), 2);
        }
    }

    public void setPlaceHolder(YdNetworkImageView view, String attr, DrawableParser drawableParser) {
        if (drawableParser.isValid(attr)) {
            // The parsed drawable is set as the view's error drawable.
            view.setErrorDrawable(drawableParser.apply(attr));
        }
    }

    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusTop(YdNetworkImageView view, String radiusAttr, DrawableParser radiusParser) {
        if (radiusParser.isValid(radiusAttr)) {
            view.setRoundSize(ScreenUtil.dip2px((float) Integer.parseInt(radiusAttr)), 3);
        }
    }

    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusRight(YdNetworkImageView view, String radiusAttr, DrawableParser radiusParser) {
        if (radiusParser.isValid(radiusAttr)) {
            view.setRoundSize(ScreenUtil.dip2px((float) Integer.parseInt(radiusAttr)), 4);
        }
    }

    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusBottom(YdNetworkImageView view, String radiusAttr, DrawableParser radiusParser) {
        if (radiusParser.isValid(radiusAttr)) {
            view.setRoundSize(ScreenUtil.dip2px((float) Integer.parseInt(radiusAttr)), 1);
        }
    }

    // relative paths and the own image hosts count as internal
    private boolean isInternalPicServer(String url) {
        // Any string that starts with http, https included, goes on to the pattern check; anything
        // else, such as a relative path, counts as internal.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            return true;
        } else {
            return PATTERN_URL.matcher(url).matches() || PATTERN_URL2.matcher(url).matches();
        }

    }

    private void setCustomizedPicSize(YdNetworkImageView widget, boolean serverInternal) {
        ViewGroup.LayoutParams lp = widget.getLayoutParams();
        if (lp == null) {
            return;
        }
        int width = lp.width;
        int height = lp.height;
        // Only exact sizes qualify; MATCH_PARENT (-1) or WRAP_CONTENT (-2) skip sizing. Example:
        // params of 300 by 200 on an internal URL request a 300 by 200 load, while the same params
        // on an external URL leave the load size untouched.
        if (width > 0 && height > 0 && serverInternal) {
            widget.setImageSizeType(5).setLoadSize(width, height);
        }
    }

    private void setInternalPicServer(YdNetworkImageView widget, boolean serverInternal) {
        // External URLs are loaded as given; internal ones are not.
        widget.setUseRawUrl(!serverInternal);
    }


    private void setParameters(YdNetworkImageView view, String imageUrl) {
        boolean isInternal = isInternalPicServer(imageUrl);
        setInternalPicServer(view, isInternal);
        setCustomizedPicSize(view, isInternal);
    }


    public void bindData(YdNetworkImageView view, String urlAttrName, NetworkImageBinderType
            converter) {
        if (converter.isValid(urlAttrName)) {
            // The value passed on to setParameters and setFallbackUrl2 is the attribute string
            // itself.
            converter.convert(urlAttrName);
            setParameters(view, urlAttrName);
            view.setFallbackUrl2(urlAttrName)
                    .build();
        }
    }

    @Override
    public YdNetworkImageView createView(Context context) {
        return new YdNetworkImageView(context);
    }
}
