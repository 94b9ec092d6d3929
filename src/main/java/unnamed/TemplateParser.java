package unnamed;

/**
 * One step of a chameleon template path ("@{a.b.0}"): it is handed a source of type S (a list,
 * an array, a JSON object) and resolves one path segment of it to a value of type T. The
 * template builder keeps its parsers by name (DynamicViewBuilder, IntStyleAttr.parserMap).
 */
public interface TemplateParser<S, T> {

    /** The value for one path segment, or null when the source has none. */
    T apply(String key);

    /** The source that apply resolves against. */
    void setSource(S source);

    /** Whether this parser can resolve the key against its current source. */
    boolean accepts(String key);
}
