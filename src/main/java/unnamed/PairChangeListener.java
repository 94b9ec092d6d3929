/*
 * Callback contract reporting that two related objects were inserted or removed, with an int flag.
 */
package unnamed;

public interface PairChangeListener {

    void onPairInserted(Object data1, Object data2, int flag);

    void onPairRemoved(Object data1, Object data2, int flag);

}
