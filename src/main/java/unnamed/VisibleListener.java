package unnamed;

/**
 * Told when a bottom-tab page (TabPageFragment) becomes visible to the user or stops being so.
 */
public interface VisibleListener {
    void onVisible();

    void onInvisible();
}
