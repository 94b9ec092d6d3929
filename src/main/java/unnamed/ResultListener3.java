/*
 * A single-method callback that is handed a VerticalFragment2 through onResult.
 */
package unnamed;

public interface ResultListener3 {
    void onResult(VerticalFragment2 verticalFragment2);
}
