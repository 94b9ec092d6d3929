package unnamed;

/**
 * Base of the fragments shown as home-screen bottom tabs (channel pages, tab pages). tabKey is the
 * tab type it was created for; BottomTabFragments sets it each time it hands the fragment out.
 */
public abstract class BaseFragment2 extends BaseVisibilityFragment {
    public String tabKey;
}
