/*
 * Card data type that adds nothing to BaseCardData except its distinct class.
 */
package unnamed;

public class EmptyCardBase extends BaseCardData {
}
