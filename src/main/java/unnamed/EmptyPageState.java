/*
 * Adds nothing to BaseCardData; only its type sets it apart.
 */
package unnamed;

public class EmptyPageState extends BaseCardData {
}
