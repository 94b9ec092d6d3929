/*
 * Declares one inject method taking a WellatroHaoFeedFragment.
 */
package unnamed;

public interface ResultCallback13 {
    void inject(WellatroHaoFeedFragment feedFragment);
}
