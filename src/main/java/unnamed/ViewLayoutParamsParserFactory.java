package unnamed;

/**
 * Picks the layout-params parser for a node of a chameleon layout: the params a view takes depend
 * on the layout that holds it. Chameleon keeps one (its resource loader) and hands it to each view
 * parser (BaseViewParser.setViewLayoutParamsParserFactory).
 */
public interface ViewLayoutParamsParserFactory {

    /** A parser for the layout params of the node's view. */
    ViewLayoutParamsBinder create(DataOwner node);
}
