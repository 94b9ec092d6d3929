package unnamed;

/**
 * Handles one event, given a postcard and a callback; also initializable.
 */
public interface ActionListener extends Initializable {

    void onEvent(bn_2 postcard, ResultCallback6 callback);
}
