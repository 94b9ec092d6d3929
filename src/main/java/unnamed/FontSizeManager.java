package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds the reader's font level (0 small, 1 standard, 2 large, 3 extra large; stored under
 * "font_size") and turns the layouts' standard sp sizes into the sizes for that level: each level
 * above standard adds 2 sp and the small level takes 2 sp off, as the font setting screen's samples
 * show (15/17/19/21 sp). Views and screens register as {@link FontSizeListener} and are told when
 * the level changes; they are held weakly, since view holders never unregister.
 */
public final class FontSizeManager {

    /** Told after the font level changed, so the view can apply its new text sizes. */
    public interface FontSizeListener {
        void onFontSizeChange();
    }

    public static final int LEVEL_SMALL = 0;
    public static final int LEVEL_STANDARD = 1;
    public static final int LEVEL_LARGE = 2;
    public static final int LEVEL_EXTRA_LARGE = 3;

    /** Sp added per level away from the standard one. */
    private static final float STEP_SP = 2.0f;
    /** Standard (level 1) sizes of a news title and of a summary line. */
    private static final float TITLE_SIZE = 17.0f;
    private static final float SUMMARY_SIZE = 14.0f;

    private static final String PREF_KEY = "font_size";

    private static int level = LEVEL_STANDARD;
    private static final Set<FontSizeListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<FontSizeListener, Boolean>());

    private FontSizeManager() {
    }

    /** Reads the stored level; called once while the application starts. */
    public static void init() {
        level = clamp(PreferenceStore.getInt(PREF_KEY, LEVEL_STANDARD));
    }

    /** Reads the stored level again and tells the listeners if it differs from the one in use. */
    public static void refresh() {
        int stored = clamp(PreferenceStore.getInt(PREF_KEY, LEVEL_STANDARD));
        if (stored != level) {
            setFontSize(stored);
        }
    }

    private static int clamp(int value) {
        if (value < LEVEL_SMALL) {
            return LEVEL_SMALL;
        }
        return value > LEVEL_EXTRA_LARGE ? LEVEL_EXTRA_LARGE : value;
    }

    // ---- level ----

    public static int getFontSize() {
        return level;
    }

    public static int getFontSizeLevel() {
        return level;
    }

    public static int getSizeLevel() {
        return level;
    }

    public static int getFontLevel() {
        return level;
    }

    public static int getLevel() {
        return level;
    }

    /** Sets the level in use (the callers store it themselves) and tells every listener. */
    public static void setFontSize(int newLevel) {
        level = clamp(newLevel);
        List<FontSizeListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (FontSizeListener listener : copy) {
            listener.onFontSizeChange();
        }
    }

    public static void setFontLevel(int newLevel) {
        setFontSize(newLevel);
    }

    // ---- listeners ----

    public static void addListener(FontSizeListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(FontSizeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public static void register(FontSizeListener listener) {
        addListener(listener);
    }

    public static void registerListener(FontSizeListener listener) {
        addListener(listener);
    }

    public static void unregister(FontSizeListener listener) {
        removeListener(listener);
    }

    // ---- scaling a standard sp size to the level in use ----

    public static float getScaledSize(float standardSp) {
        return standardSp + (level - LEVEL_STANDARD) * STEP_SP;
    }

    public static float scaleTextSize(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float getScaledTextSize(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float scale(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float scaleFontSize(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float scaleSize(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float scaleFont(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float getScaledFontSize(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float adjustSize(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float adjustFontSize(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float getAdjustedSize(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float adapt(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float scaledSize(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float sp(float standardSp) {
        return getScaledSize(standardSp);
    }

    public static float scaleForFont(float standardSp) {
        return getScaledSize(standardSp);
    }

    // ---- standard sizes (unscaled) and the sizes for the level in use ----

    /** Standard title size, before scaling. */
    public static float getBaseFontSize() {
        return TITLE_SIZE;
    }

    public static float getBaseSize() {
        return TITLE_SIZE;
    }

    public static float getTitleSize() {
        return TITLE_SIZE;
    }

    public static float getTitleFontSize() {
        return TITLE_SIZE;
    }

    /** Title size for the level in use. */
    public static float getTextSize() {
        return getScaledSize(TITLE_SIZE);
    }

    public static float getTitleTextSize() {
        return getScaledSize(TITLE_SIZE);
    }

    public static float getDefaultTextSize() {
        return getScaledSize(TITLE_SIZE);
    }

    public static float getContentTextSize() {
        return getScaledSize(TITLE_SIZE);
    }

    /** Summary line size for the level in use. */
    public static float getSummaryFontSize() {
        return getScaledSize(SUMMARY_SIZE);
    }

    /** The system's own font scale (Settings > Display), which web pages ask for. */
    public static float getSystemFontScale() {
        return Resources.getSystem().getConfiguration().fontScale;
    }
}
