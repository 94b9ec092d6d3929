package unnamed;

/**
 * Marks a card that can be picked in an editable list (e.g. the user's saved jokes and posts);
 * the list keeps the selection on the card itself.
 */
public interface Selectable {
}
