package unnamed;

/**
 * Marker interface for deprecated code.
 */
@Deprecated
public interface LegacyMarker3 {
}
