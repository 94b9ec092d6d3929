package unnamed;

import com.wellatro.chameleon.parser.layout.ConstraintLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.FlexboxLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.MarginLayoutParamsParser;

/**
 * Chameleon's default layout-params parser factory: a view inside a FlexboxLayout gets flexbox
 * params, one inside a ConstraintLayout constraint params, any other (or the root) plain margin
 * params.
 */
public class DefaultResourceLoader implements ViewLayoutParamsParserFactory {

    @Override
    public ViewLayoutParamsBinder create(DataOwner node) {
        int parentType = node == null || node.parent == null ? DataOwner.TYPE_VIEW : node.parent.getType();
        switch (parentType) {
            case DataOwner.TYPE_FLEXBOX:
                return new FlexboxLayoutParamsParser();
            case DataOwner.TYPE_CONSTRAINT:
                return new ConstraintLayoutParamsParser();
            default:
                return new MarginLayoutParamsParser();
        }
    }
}
