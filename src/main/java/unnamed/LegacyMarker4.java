/*
 * Empty deprecated marker interface; implementing it adds no methods or behaviour.
 */
package unnamed;

@Deprecated
public interface LegacyMarker4 {
}
