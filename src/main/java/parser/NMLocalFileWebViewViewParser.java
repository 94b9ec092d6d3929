/*
 * Parser for `NMLocalFileWebViewContainer`. It extends `BaseViewParser` directly, so it has none
 * of the night-mode background handling in `NMBaseViewParser`. Each setter converts the value only
 * when its converter accepts it, and otherwise leaves the container as it was.
 */
package parser;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.nightmode_widget.NMLocalFileWebViewContainer;

import unnamed.DataParser;
import unnamed.IntegerStringConverter;
import unnamed.StringTransformer;

public class NMLocalFileWebViewViewParser extends BaseViewParser<NMLocalFileWebViewContainer> {
    @Override
    public NMLocalFileWebViewContainer createView(Context context) {
        return new NMLocalFileWebViewContainer(context);
    }

    public void setData(NMLocalFileWebViewContainer v, String value, DataParser dataParser) {
        if (dataParser.canHandle(value)) {
            v.setOriginalData(dataParser.apply(value));
        }
    }

    /**
     * The mapped string becomes the HTML file path; the path itself is not checked here.
     */
    public void setPath(NMLocalFileWebViewContainer v, String value, StringTransformer mapper) {
        if (mapper.canApply(value)) {
            v.setHtmlFilePath(mapper.apply(value));
        }
    }

    public void setZoom(NMLocalFileWebViewContainer v, String value, IntegerStringConverter mapper) {
        if (mapper.canApply(value)) {
            v.setTextZoom(mapper.apply(value));
        }
    }
}
