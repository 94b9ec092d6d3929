package unnamed;

/**
 * Source of a card action's parameters: built by CardFactory3.createCardModel from the card and
 * its action JSON, read by the matching ActionListener2 when the action runs.
 */
public interface ActionEvent2<T> {
    /**
     * Builds the action's parameter object from the JSON and card this event was created with.
     */
    T getData();
}
