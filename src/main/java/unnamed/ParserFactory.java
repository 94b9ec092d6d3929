package unnamed;

/**
 * A plugin of the dynamic view engine (Chameleon) that makes the parser for a node or widget type
 * by name, or null when the type is not its own.
 */
public interface ParserFactory {
    Object createParser(String type);

    /** The parser for this type name (what createParser makes). */
    default Object getParser(String type) {
        return createParser(type);
    }
}
