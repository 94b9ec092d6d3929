package unnamed;

import com.wellatro.news.ui.settings.FontSettingActivity;

/**
 * Swipes on the font setting screen: a swipe to the right leaves it, as its back button does;
 * other gestures do nothing there.
 */
public class FontSettingSwipeListener implements VerticalSwipeListener {
    private final FontSettingActivity activity;

    public FontSettingSwipeListener(FontSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeLeft() {
    }

    @Override
    public void onSwipeRight() {
        activity.onBack(null);
    }

    @Override
    public void onDoubleTap() {
    }
}
