/*
 * Builds a LocalFileWebViewContainer and applies three string attributes to it: the data, the HTML
 * file path and the text zoom. Each setter checks the value with its converter first, so a value
 * the converter refuses leaves the container unchanged.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;

import unnamed.DataParser;
import unnamed.IntegerStringConverter;
import unnamed.StringTransformer;

public class WebViewParser extends BaseViewParser<LocalFileWebViewContainer> {

    @Override
    public LocalFileWebViewContainer createView(Context context) {
        return new LocalFileWebViewContainer(context);
    }

    /**
     * The parsed data is passed to setOriginalData.
     */
    public void setData(LocalFileWebViewContainer localWeb, String value, DataParser dataParser) {
        if (dataParser.canParse(value)) {
            localWeb.setOriginalData(dataParser.apply(value));
        }
    }

    /**
     * The transformed string becomes the HTML file path on the container.
     */
    public void setPath(LocalFileWebViewContainer localWeb, String value, StringTransformer stringTransformer) {
        if (stringTransformer.canApply(value)) {
            localWeb.setHtmlFilePath(stringTransformer.apply(value));
        }
    }

    /**
     * The integer from the converter is used as the container's text zoom.
     */
    public void setZoom(LocalFileWebViewContainer localWeb, String value, IntegerStringConverter intParser) {
        if (intParser.canApply(value)) {
            localWeb.setTextZoom(intParser.apply(value));
        }
    }

}
