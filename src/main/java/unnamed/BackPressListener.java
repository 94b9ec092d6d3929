package unnamed;

/**
 * Gets the back key before the activity does (BaseActivity.addOnBackPressListener); returning
 * true consumes it, so later listeners and the activity are not asked.
 */
public interface BackPressListener {
    boolean onBackPressed();
}
