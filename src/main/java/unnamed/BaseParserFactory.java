package unnamed;

import parser.NMConstraintLayoutViewParser;
import parser.NMFlexboxLayoutViewParser;
import parser.NMGalleryViewParser;
import parser.NMGifViewParser;
import parser.NMImageViewParser;
import parser.NMLocalFileWebViewViewParser;
import parser.NMNetworkImageViewParser;
import parser.NMTextViewParser;

/**
 * Chameleon parsers for the basic template views in their night-mode aware (NM) form. It is
 * registered before the plain widget and view factories, so these types get the NM views.
 * Matching ignores case; an unknown type gives null so the next factory is asked.
 */
public final class BaseParserFactory implements ParserFactory {

    @Override
    public Object createParser(String type) {
        if ("Label".equalsIgnoreCase(type)) {
            return new NMTextViewParser();
        } else if ("Image".equalsIgnoreCase(type)) {
            return new NMImageViewParser();
        } else if ("NetImage".equalsIgnoreCase(type)) {
            return new NMNetworkImageViewParser();
        } else if ("Gif".equalsIgnoreCase(type)) {
            return new NMGifViewParser();
        } else if ("Gallery".equalsIgnoreCase(type)) {
            return new NMGalleryViewParser();
        } else if ("ConstraintLayout".equalsIgnoreCase(type)) {
            return new NMConstraintLayoutViewParser();
        } else if ("FlexboxLayout".equalsIgnoreCase(type)) {
            return new NMFlexboxLayoutViewParser();
        } else if ("LocalFileWebView".equalsIgnoreCase(type)) {
            return new NMLocalFileWebViewViewParser();
        }
        return null;
    }
}
