package unnamed;

/**
 * Posted on the UGC (my posts) screen when its list's edit state changes: edit mode toggled
 * (UGCPresenter.toggleEditMode) or a card's selection flipped (the joke card's checkbox).
 * UGCPresenter then asks the view whether anything is selected and enables the delete button.
 */
public class ListStateEvent {
}
