/*
 * Parser for `NMGalleryView`: it creates the view and hands each gallery attribute to a
 * `GalleryViewParser`. The cell, header and footer id setters take an `IntegerStringConverter`.
 * The matching size setters take a `RangeParser`, direction takes an `OrientationParser`, and data
 * takes a `DataParser`. Each call passes the view, raw value and converter through unchanged.
 */
package parser;

import android.content.Context;

import com.wellatro.local.widget.GalleryViewParser;
import com.wellatro.nightmode_widget.NMGalleryView;

import unnamed.DataParser;
import unnamed.IntegerStringConverter;
import unnamed.OrientationParser;
import unnamed.RangeParser;

public class NMGalleryViewParser extends NMBaseViewParser<NMGalleryView> {
    /**
     * Created with the parser, so all views configured through one parser instance share this
     * delegate.
     */
    public GalleryViewParser delegateParser = new GalleryViewParser();


    @Override
    public NMGalleryView createView(Context context) {
        return new NMGalleryView(context);
    }

    public void setCellId(NMGalleryView v, String value, IntegerStringConverter integerStringConverter) {
        delegateParser.setCellId(v, value, integerStringConverter);
    }

    /**
     * Cell, header and footer sizes are parsed by the delegate with the supplied `RangeParser`;
     * this class adds no checks of its own.
     */
    public void setCellSize(NMGalleryView view, String value, RangeParser rangeParser) {
        delegateParser.setCellSize(view, value, rangeParser);
    }

    public void setData(NMGalleryView v, String value, DataParser dataParser) {
        delegateParser.setData(v, value, dataParser);
    }

    public void setDirection(NMGalleryView v, String value, OrientationParser orientationParser) {
        delegateParser.setDirection(v, value, orientationParser);
    }

    public void setFooterId(NMGalleryView v, String value, IntegerStringConverter integerStringConverter) {
        delegateParser.setFooterId(v, value, integerStringConverter);
    }

    public void setFooterSize(NMGalleryView view, String value, RangeParser rangeParser) {
        delegateParser.setFooterSize(view, value, rangeParser);
    }

    public void setHeaderId(NMGalleryView v, String value, IntegerStringConverter integerStringConverter) {
        delegateParser.setHeaderId(v, value, integerStringConverter);
    }

    public void setHeaderSize(NMGalleryView view, String value, RangeParser rangeParser) {
        delegateParser.setHeaderSize(view, value, rangeParser);
    }

}
