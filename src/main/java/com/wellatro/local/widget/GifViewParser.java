/*
 * Configures a YdNetworkImageView to play a GIF. bindData marks the format as GIF and sets the
 * request URL from the attribute before build(). setLoopCount passes the loop count in through the
 * view's image loader.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.GifUrlAttribute;
import unnamed.IntegerStringConverter;

public class GifViewParser extends BaseViewParser<YdNetworkImageView> {
    public void bindData(YdNetworkImageView view, String valueName, GifUrlAttribute urlAttr) {
        // Only an attribute that the URL parser reports as valid triggers the chained
        // configuration; otherwise the view is left untouched.
        if (urlAttr.isValid(valueName)) {
            view.setImageFormat(ImageFormat.GIF).setRequestUrl(urlAttr.apply(valueName)).build();
        }
    }

    public void setLoopCount(YdNetworkImageView view, String countAttr, IntegerStringConverter countParser) {
        if (countParser.canApply(countAttr)) {
            // ImageLoadTarget applies the display options' corner radius as the GIF loop count.
            view.imageLoader.setCornerRadiusRes(countParser.apply(countAttr).intValue());
        }
    }

    @Override
    public YdNetworkImageView createView(Context context) {
        return new YdNetworkImageView(context);
    }
}
