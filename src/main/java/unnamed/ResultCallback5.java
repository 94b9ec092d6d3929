/*
 * A single-method callback that receives one ResultData.
 */
package unnamed;

public interface ResultCallback5 {
    void onResult(ResultData result);
}
