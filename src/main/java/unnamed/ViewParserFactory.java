/*
 * Chooses a chameleon view parser for a layout node's type name, compared without regard to case,
 * so "label" and "LABEL" both give a TextViewParser. Six names are recognised. Any other name,
 * including null, yields null, so callers must check the result.
 */
package unnamed;

import com.wellatro.chameleon.parser.view.ConstraintLayoutParser;
import com.wellatro.chameleon.parser.view.DashLineViewParser;
import com.wellatro.chameleon.parser.view.FlexboxLayoutParser;
import com.wellatro.chameleon.parser.view.ImageViewParser;
import com.wellatro.chameleon.parser.view.TextViewParser;
import com.wellatro.chameleon.parser.view.ViewParser;

public final class ViewParserFactory implements ParserFactory {

    @Override
    public Object createParser(final String type) {
        if ("DottedLine".equalsIgnoreCase(type)) {
            return new DashLineViewParser();
        } else if ("View".equalsIgnoreCase(type)) {
            return new ViewParser();
        } else if ("Image".equalsIgnoreCase(type)) {
            return new ImageViewParser();
        } else if ("Label".equalsIgnoreCase(type)) {
            return new TextViewParser();
        } else if ("ConstraintLayout".equalsIgnoreCase(type)) {
            return new ConstraintLayoutParser();
        } else if ("FlexboxLayout".equalsIgnoreCase(type)) {
            return new FlexboxLayoutParser();
        }
        // The return type is Object, so callers cast the parser to the type they expect.
        return null;
    }
}
