/*
 * Marker type with no members beyond those it inherits from Initializable.
 */
package unnamed;

public interface BaseMarker extends Initializable {

}
