/*
 * One-method callback that receives an XimaDetailShowsFragment.
 */
package unnamed;

public interface ResultListener13 {
    void onResult(XimaDetailShowsFragment fragment);
}
