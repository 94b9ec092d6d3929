package unnamed;

/**
 * Marks a screen that redraws itself for night mode through onNightModeChanged (which every
 * HipuBaseAppCompatActivity has) rather than being recreated.
 */
public interface NightModeListener {
    void onNightModeChanged(boolean nightMode);
}
