package unnamed;

/**
 * A source of the values that a template (chameleon) node's SourceSpec points at: ObjectStore
 * answers "@all" with the bound data object, ScriptDataSource answers script references with the
 * results of the template's script.
 */
public interface ScriptVariableSource {
    /** The value for the spec, or "" / null when this source has none. */
    Object resolveValue(SourceSpec spec);
}
