/*
 * EnableableFragment that reports itself as enabled by default.
 */
package unnamed;

public class DefaultEnabledFragment extends EnableableFragment {
    @Override
    public boolean isDefaultEnabled() {
        return true;
    }
}
