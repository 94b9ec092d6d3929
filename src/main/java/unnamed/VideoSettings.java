/*
 * Process-wide video settings singleton backed by the "video_settings_sp" SharedPreferences file.
 * init must run before the first getInstance, because opening preferences reads the stored context
 * reference. If that context has been collected, reads fall back to false and writes stay in
 * memory only. The continue-tip flag is read once in the constructor, and the speed index is never
 * saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public final class VideoSettings {

    public static volatile VideoSettings instance;
    public static WeakReference<Context> appContextRef;

    public SharedPreferences preferences;
    public boolean showContinueTip;
    public int speedIndex = -1;

    public static void init(Context context) {
        appContextRef = new WeakReference<>(context);
    }

    public VideoSettings() {
        showContinueTip = loadContinueTip();
    }

    public static VideoSettings getInstance() {
        // Double-checked locking; because instance is volatile, other threads see a fully built
        // object once it is published.
        if (instance == null) {
            synchronized (VideoSettings.class) {
                if (instance == null) {
                    instance = new VideoSettings();
                }
            }
        }
        return instance;
    }

    public final boolean loadContinueTip() {
        // With no preferences available this returns false, which hides the tip. Otherwise a
        // missing key defaults to true.
        return ensurePreferences()
                && preferences.getBoolean("show_continue_tip", true);
    }

    public final boolean ensurePreferences() {
        if (preferences == null) {
            Context context = appContextRef.get();
            if (context == null) {
                return false;
            }
            // Opened once and cached, so a context collected later no longer matters.
            preferences = context.getSharedPreferences("video_settings_sp", Context.MODE_PRIVATE);
        }
        return true;
    }

    public boolean isShowContinueTip() {
        return showContinueTip;
    }

    public void dismissContinueTip() {
        // The in-memory flag is cleared even if preferences can't be opened.
        showContinueTip = false;
        if (ensurePreferences()) {
            preferences.edit().putBoolean("show_continue_tip", false).apply();
        }
    }

    public void setSpeedIndex(int speedIndex) {
        // Only 1 and 2 are kept; anything else, such as 0 or 5, becomes 1. Before any call the
        // value is -1.
        if (speedIndex < 1 || speedIndex > 2) {
            speedIndex = 1;
        }
        this.speedIndex = speedIndex;
    }

    public int getSpeedIndex() {
        return speedIndex;
    }
}
