package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Hears the home top bar's background change (skin, festival or channel colors), so the screen
 * behind it (the channel tabs and status bar) follows.
 */
public interface TopbarBackgroundListener {

    void setTopBackground(Drawable background);

    /** The name the top bars use for {@link #setTopBackground(Drawable)}. */
    default void onBackgroundChanged(Drawable background) {
        setTopBackground(background);
    }
}
