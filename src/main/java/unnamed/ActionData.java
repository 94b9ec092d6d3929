package unnamed;

/**
 * Marker for the parameter objects of a card action (channel, url, video, report, ...). An
 * ActionEvent2 builds one from the card's JSON and the ActionListener2 of the same action type
 * consumes it.
 */
public interface ActionData {
}
