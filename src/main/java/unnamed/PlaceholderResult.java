/*
 * A BaseCardData subtype that adds no fields or behaviour.
 */
package unnamed;

public class PlaceholderResult extends BaseCardData {
}
