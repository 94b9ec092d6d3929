/*
 * An empty interface, marked deprecated, that declares no methods.
 */
package unnamed;

@Deprecated
public interface LegacyMarker {
}
