package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Gives every app screen its page hooks (installed as AppFlags' listener when the app starts).
 * The hooks read the screen's start intent: the channel group it belongs to ("group_id",
 * "group_from_id"), whether a push opened it ("from_push" / "is_from_push") and whether a deep
 * link did (an intent with a URI). Screens opened from outside get no swipe-back, since there is
 * no screen of the app below them; the theme follows night mode through ThemeManager.
 */
public class FlagListener implements PageHooksProvider {

    @Override
    public PageHooks getHooks() {
        return new ScreenHooks();
    }

    /** The hooks of one screen. */
    public static class ScreenHooks implements PageHooks {

        private String groupId;
        private String groupFromId;
        private boolean fromPush;
        private boolean fromDeepLink;

        @Override
        public void onRestore(HipuBaseAppCompatActivity activity, Bundle savedState) {
            Intent intent = activity.getIntent();
            if (intent == null) {
                return;
            }
            groupId = intent.getStringExtra("group_id");
            groupFromId = intent.getStringExtra("group_from_id");
            fromPush = intent.getBooleanExtra("from_push", false)
                    || intent.getBooleanExtra("is_from_push", false);
            fromDeepLink = Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
        }

        @Override
        public String getPageName() {
            return groupId;
        }

        @Override
        public String getPageId() {
            return groupFromId;
        }

        /** Whether a push opened the screen. */
        @Override
        public boolean isSwipeEnabled(HipuBaseAppCompatActivity activity) {
            return fromPush;
        }

        /** Whether a deep link opened the screen. */
        @Override
        public boolean isEnabled(HipuBaseAppCompatActivity activity) {
            return fromDeepLink;
        }

        /** Swipe-back is forbidden on the bottom screen of the task. */
        @Override
        public boolean isReady(HipuBaseAppCompatActivity activity) {
            return activity.isTaskRoot();
        }

        /** Swipe-back is allowed on screens the app itself opened. */
        @Override
        public boolean shouldSkip(HipuBaseAppCompatActivity activity) {
            return !fromPush && !fromDeepLink;
        }

        /** The screen's theme for day or night. */
        @Override
        public int handleResult(HipuBaseAppCompatActivity activity, boolean nightMode) {
            return ThemeManager.getInstance().getThemeId(nightMode);
        }

        /** The screen reports that it is entered; the app's screens need nothing extra here. */
        @Override
        public void onPrepare(HipuBaseAppCompatActivity activity) {
        }

        /** The screen is destroyed. */
        @Override
        public void onFinish(HipuBaseAppCompatActivity activity) {
            fromPush = false;
            fromDeepLink = false;
        }
    }
}
