package unnamed;

/**
 * Shared "no value" sources of the layout engine: the starting value of a node's aspect ratio and
 * position style (DEFAULT) and of a node's data binding (DEFAULT_SOURCE). Both wrap the EMPTY
 * marker string, so they classify as none of @all, path, script or direct data and resolve to
 * nothing.
 */
public final class DataSourceFactory4 {

    public static final SourceSpec DEFAULT = new SourceSpec(SourceSpec.EMPTY);

    public static final SourceSpec DEFAULT_SOURCE = new SourceSpec(SourceSpec.EMPTY);

    private DataSourceFactory4() {
    }
}
