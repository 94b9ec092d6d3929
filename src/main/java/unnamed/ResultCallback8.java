/*
 * Callback receiving a XimaPaidFragment through its single onResult method.
 */
package unnamed;

public interface ResultCallback8 {

    public void onResult(XimaPaidFragment albumPaidFragment);
}
