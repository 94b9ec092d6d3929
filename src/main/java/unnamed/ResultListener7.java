/*
 * Callback that receives a result paired with an integer index, the result being typed only as
 * Object.
 */
package unnamed;

public interface ResultListener7 {
    void onResult(int index, Object retData);
}
