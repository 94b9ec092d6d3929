package unnamed;

/**
 * Base of the bind-mobile, reset-password and video-comment fragments: an app fragment with the
 * visibility callbacks and layout helpers of BaseVisibilityFragment.
 */
public abstract class BaseMobileFragment extends BaseVisibilityFragment {
}
