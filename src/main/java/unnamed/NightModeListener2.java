/*
 * Callback that receives the new night-mode state, true meaning night mode.
 */
package unnamed;

public interface NightModeListener2 {
    void onNightModeChange(boolean nightMode);
}
