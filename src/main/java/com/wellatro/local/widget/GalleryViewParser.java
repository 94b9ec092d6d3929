/*
 * Applies string attributes to a GalleryView. Each setter hands the raw string to its parser and
 * calls the matching view setter only when the parser accepts it, so a rejected value leaves the
 * earlier setting in place. Ids and sizes affect only holders created after they are set, while
 * setData refreshes the list at once. createView supplies a new GalleryView.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;

import unnamed.DataParser;
import unnamed.IntegerStringConverter;
import unnamed.OrientationParser;
import unnamed.RangeParser;

public class GalleryViewParser extends BaseViewParser<GalleryView> {
    public void setDirection(GalleryView view, String orienAttr, OrientationParser parser) {
        if (parser.canApply(orienAttr)) {
            view.setOrientation(parser.apply(orienAttr));
        }
    }

    public void setData(GalleryView view, String dataName, DataParser parser) {
        if (parser.isValid(dataName)) {
            view.setData(parser.apply(dataName));
        }
    }

    public void setCellId(GalleryView view, String cellIdAttr, IntegerStringConverter idParser) {
        if (idParser.canApply(cellIdAttr)) {
            view.setCellId(idParser.apply(cellIdAttr));
        }
    }

    /**
     * The parser's result is the int array that the view reads as width then height, so it needs
     * at least two entries.
     */
    public void setCellSize(GalleryView view, String cellWidth, RangeParser countParser) {
        if (countParser.canApply(cellWidth)) {
            view.setCellSize(countParser.apply(cellWidth));
        }
    }

    public void setFooterId(GalleryView view, String footerIdAttr, IntegerStringConverter idParser) {
        if (idParser.canApply(footerIdAttr)) {
            view.setFooterId(idParser.apply(footerIdAttr));
        }
    }

    public void setFooterSize(GalleryView view, String footerSizeAttr, RangeParser countParser) {
        if (countParser.canApply(footerSizeAttr)) {
            view.setFooterSize(countParser.apply(footerSizeAttr));
        }
    }

    public void setHeaderSize(GalleryView view, String headerSizeAttr, RangeParser countParser) {
        if (countParser.canApply(headerSizeAttr)) {
            view.setHeaderSize(countParser.apply(headerSizeAttr));
        }
    }

    public void setHeaderId(GalleryView view, String headerIdAttr, IntegerStringConverter idParser) {
        if (idParser.canApply(headerIdAttr)) {
            view.setHeaderId(idParser.apply(headerIdAttr));
        }
    }

    @Override
    public GalleryView createView(Context context) {
        return new GalleryView(context);
    }
}
