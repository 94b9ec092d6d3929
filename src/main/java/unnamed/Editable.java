package unnamed;

/**
 * Marks a card that may be one of the user's own posts (jokes, short posts), which its list can
 * switch into edit mode; the card keeps its own editable flag (see JokeCard.isEditAble).
 */
public interface Editable {
}
