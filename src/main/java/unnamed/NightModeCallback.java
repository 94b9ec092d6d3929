package unnamed;

/**
 * An activity that lets views (guide layers, popups) hear the back key before it does: they add
 * themselves while shown and remove themselves when gone. The app's BaseActivity implements it.
 */
public interface NightModeCallback {
    void addOnBackPressListener(BackPressListener listener);

    void removeOnBackPressListener(BackPressListener listener);
}
