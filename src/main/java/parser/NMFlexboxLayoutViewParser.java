/*
 * Parser for `NMYdFlexboxLayout` views. It creates them and forwards align-items, flex-direction
 * and justify-content to a `FlexboxLayoutParser`, passing the view, raw value and mapper
 * unchanged.
 */
package parser;

import android.content.Context;

import com.wellatro.chameleon.parser.view.FlexboxLayoutParser;
import com.wellatro.nightmode_widget.NMYdFlexboxLayout;

import unnamed.FlexAlignMapper;
import unnamed.FlexDirectionMapper;
import unnamed.FlexAlignMapper2;

public class NMFlexboxLayoutViewParser extends NMBaseViewParser<NMYdFlexboxLayout> {
    /**
     * Created with the parser, so every view configured through one parser instance goes through
     * this same delegate; validation and mapping of each value happen there.
     */
    public FlexboxLayoutParser delegateParser = new FlexboxLayoutParser();

    @Override
    public NMYdFlexboxLayout createView(Context context) {
        return new NMYdFlexboxLayout(context);
    }

    public void setAlignItems(NMYdFlexboxLayout v, String value, FlexAlignMapper alignItemsMapper) {
        delegateParser.setAlignItems(v, value, alignItemsMapper);
    }

    public void setFlexDirection(NMYdFlexboxLayout v, String value, FlexDirectionMapper flexDirectionMapper) {
        delegateParser.setFlexDirection(v, value, flexDirectionMapper);
    }

    public void setJustifyContent(NMYdFlexboxLayout v, String value, FlexAlignMapper2 justifyContentMapper) {
        delegateParser.setJustifyContent(v, value, justifyContentMapper);
    }
}
