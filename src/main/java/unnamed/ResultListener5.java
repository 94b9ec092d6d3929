/*
 * Initializable callback that receives a route request together with the callback for reporting
 * its result.
 */
package unnamed;

public interface ResultListener5 extends Initializable {
    void onResult(RouteRequest card, ResultCallback6 callback);
}
