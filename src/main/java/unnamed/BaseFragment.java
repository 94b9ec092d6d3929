package unnamed;

/**
 * Base of the fragments that host child fragments (tab pages); a bottom-tab fragment too.
 */
public abstract class BaseFragment extends BaseFragment2 {
}
