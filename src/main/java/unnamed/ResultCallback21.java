/*
 * Network listener with one more callback taking a result status and a result object.
 */
package unnamed;

public interface ResultCallback21 extends NetworkListener {

    void onResult(ResultStatus resultStatus, Object result);

}
