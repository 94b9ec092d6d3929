package unnamed;

/**
 * Handles one event, given a postcard and a callback; also initializable.
 */
public interface ActionListener extends Initializable {

    void onEvent(Postcard postcard, ResultCallback6 callback);
}
