/*
 * Parser for `NMYdNetworkImageView`. Image binding and scale type go to a
 * `NetworkImageViewParser`, the placeholder is set directly, and nine corner-radius setters round
 * the image. Each corner setter checks the value with the `DrawableParser`, parses it itself with
 * `Integer.parseInt`, converts dp to pixels with `ScreenUtil.dpToPx` and calls `setRoundSize`.
 * They differ only in the fixed second argument. The corner setters take the `YdNetworkImageView`
 * base type, not the night-mode subclass.
 */
package parser;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellatro.local.widget.NetworkImageViewParser;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode_widget.NMYdNetworkImageView;

import unnamed.DrawableParser;
import unnamed.NetworkImageBinderType;
import unnamed.ResourceDrawableLoader;
import unnamed.ScaleTypeParser;
import unnamed.ScreenUtil;

public class NMNetworkImageViewParser extends NMBaseViewParser<NMYdNetworkImageView> {
    /**
     * Shared delegate for data binding and scale type; corner radii and the placeholder do not go
     * through it.
     */
    public NetworkImageViewParser delegate = new NetworkImageViewParser();

    @Override
    public NMYdNetworkImageView createView(Context context) {
        return new NMYdNetworkImageView(context);
    }

    public void bindData(NMYdNetworkImageView v, String value, NetworkImageBinderType binder) {
        delegate.bindData(v, value, binder);
    }

    @SuppressLint("WrongConstant")
    public void setCornerRadiusAll(YdNetworkImageView v, String value, DrawableParser radiusParser) {
        // For example, value "12" passes the check, parses to 12 and becomes `dpToPx(12f)` pixels,
        // with 0 as the second argument. A value the parser rejects leaves the current rounding
        // unchanged.
        if (radiusParser.canHandle(value)) {
            int radius = Integer.parseInt(value);
            v.setRoundSize(ScreenUtil.dpToPx((float) radius),0);
        }
    }

    /**
     * Among the single-corner setters, bottom-left passes 7, bottom-right 8, top-left 5 and
     * top-right 6.
     */
    @SuppressLint("WrongConstant")
    public void setCornerRadiusBottomLeft(YdNetworkImageView v, String value, DrawableParser radiusParser) {
        if (radiusParser.canHandle(value)) {
            int radius = Integer.parseInt(value);
            v.setRoundSize(ScreenUtil.dpToPx((float) radius),7);
        }
    }

    @SuppressLint("WrongConstant")
    public void setCornerRadiusBottomRight(YdNetworkImageView v, String value, DrawableParser radiusParser) {
        if (radiusParser.canHandle(value)) {
            int radius = Integer.parseInt(value);
            v.setRoundSize(ScreenUtil.dpToPx((float) radius),8);
        }
    }

    @SuppressLint("WrongConstant")
    public void setCornerRadiusTopLeft(YdNetworkImageView v, String value, DrawableParser radiusParser) {
        if (radiusParser.canHandle(value)) {
            int radius = Integer.parseInt(value);
            v.setRoundSize(ScreenUtil.dpToPx((float) radius),5);
        }
    }

    @SuppressLint("WrongConstant")
    public void setCornerRadiusTopRight(YdNetworkImageView v, String value, DrawableParser radiusParser) {
        if (radiusParser.canHandle(value)) {
            int radius = Integer.parseInt(value);
            v.setRoundSize(ScreenUtil.dpToPx((float) radius),6);
        }
    }

    /**
     * Despite the method name, the resolved drawable is set as the error drawable, and only when
     * the loader accepts the value.
     */
    public void setPlaceHolder(NMYdNetworkImageView v, String value, ResourceDrawableLoader resourceDrawableLoader) {
        if (resourceDrawableLoader.canApply(value)) {
            v.setErrorDrawable(resourceDrawableLoader.apply(value));
        }
    }

    public void setScaleType(NMYdNetworkImageView v, String value, ScaleTypeParser scaleTypeParser) {
        delegate.setScaleType(v, value, scaleTypeParser);
    }

    /**
     * The side setters pass 1 here, 2 for left, 3 for top and 4 for right; parsing and dp
     * conversion match the other corner setters.
     */
    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusBottom(YdNetworkImageView v, String value, DrawableParser radiusParser) {
        if (radiusParser.canHandle(value)) {
            int radius = Integer.parseInt(value);
            v.setRoundSize(ScreenUtil.dpToPx((float) radius),1);
        }
    }

    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusLeft(YdNetworkImageView v, String value, DrawableParser radiusParser) {
        if (radiusParser.canHandle(value)) {
            int radius = Integer.parseInt(value);
            v.setRoundSize(ScreenUtil.dpToPx((float) radius),2);
        }
    }

    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusRight(YdNetworkImageView v, String value, final DrawableParser radiusParser) {
        if (radiusParser.canHandle(value)) {
            int radius = Integer.parseInt(value);
            v.setRoundSize(ScreenUtil.dpToPx((float) radius),4);
        }
    }

    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusTop(YdNetworkImageView v, String value, final DrawableParser radiusParser) {
        if (radiusParser.canHandle(value)) {
            int radius = Integer.parseInt(value);
            v.setRoundSize(ScreenUtil.dpToPx((float) radius),3);
        }
    }
}
