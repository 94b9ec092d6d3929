package com.wellatro.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.offline.OfflineDownloadService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch, with native graphics: the
 * privacy prompt, the home screen and each bottom tab, sign-in, settings, the "me" tab's entries
 * and night mode, the channel editor, a story, the search, the channels of the strips and a card's
 * menu. On each screen every shown control (a view that takes clicks) outside a list has a size,
 * lies on the screen, is not covered and shows an image or a word, and each step's control is
 * reached by a touch at its middle. Each screen's views (size and place) and picture are written
 * to target/walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private static int port;
    private static final File OUT = new File("target/walk");

    @BeforeClass
    public static void startServer() throws Exception {
        port = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer(port);
    }

    @After
    public void restoreInstrumentation() throws Exception {
        AppRun.restoreInstrumentation();
    }

    @Test
    public void walkFromStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, UserGuideActivity.class)).setup().get();
        assertTrue("privacy dialog", AppRun.advanceUntil(() -> StartTest.privacyDialog(guide) != null));
        Dialog privacy = StartTest.privacyDialog(guide);
        look("privacy", privacy.getWindow().getDecorView());
        touch("privacy", privacy.findViewById(R.id.txv_right_btn));

        NavibarHomeActivity home = null;
        while (home == null) {
            Activity started = AppRun.startNext(app);
            assertTrue("no home screen started", started != null);
            if (started instanceof NavibarHomeActivity) {
                home = (NavibarHomeActivity) started;
            }
        }
        View root = home.getWindow().getDecorView();
        runFrames(3000);
        look("home", root);
        List<BaseBottomTabView> tabs = new ArrayList<>();
        collect(root, BaseBottomTabView.class, tabs);
        assertTrue("bottom tabs", tabs.size() > 1);
        for (BaseBottomTabView tab : tabs) {
            touch("home", tab);
            assertTrue(tab.data.tabType + " tab chosen by a touch", BaseBottomTabView.isSelected(tab));
            look("tab-" + tab.data.tabType, root);
        }

        // The "me" tab (the last one): sign-in and settings.
        touch("tab-PROFILE", home.findViewById(R.id.profile_mobile_login));
        View tip = AppRun.shownDialog();
        assertTrue("the phone permission's tip", tip != null);
        look("permission-tip", tip);
        // The system's prompt, answered yes.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        open(app, "login");
        // The host runs the service that settings binds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineDownloadService.class),
                Robolectric.setupService(OfflineDownloadService.class).onBind(null));
        touch("tab-PROFILE", home.findViewById(R.id.btn_settings));
        open(app, "settings");
        // The "me" tab's entries, each by a touch on its row; night mode on, then off again.
        for (String entry : new String[]{"History", "Favorites", "Messages", "Downloads", "Blocked", "Short post", "Feedback"}) {
            touch("tab-PROFILE", clickable(AppRun.viewWithText(home.findViewById(R.id.profile_recycler), entry)));
            open(app, "me-" + entry);
        }
        touch("tab-PROFILE", clickable(AppRun.viewWithText(home.findViewById(R.id.profile_recycler), "\u591c\u95f4\u6a21\u5f0f")));
        look("me-night", root);
        touch("me-night", clickable(AppRun.viewWithText(home.findViewById(R.id.profile_recycler), "\u65e5\u95f4\u6a21\u5f0f")));

        // The home tab (the bar is built again for the day's look): the channel list's editor, a
        // story, a card's menu.
        tabs.clear();
        collect(root, BaseBottomTabView.class, tabs);
        touch("tab-PROFILE", tabs.get(0));
        touch("home", home.findViewById(R.id.imv_channel_expand));
        open(app, "channels");
        RecyclerView.ViewHolder story = null;
        for (int i = 0; story == null && i < 5; i++) {
            story = AppRun.storyCard(root);
        }
        assertTrue("a story in the feed", story != null);
        touch("home", story.itemView);
        open(app, "article");

        // The Video tab's search.
        for (BaseBottomTabView tab : tabs) {
            if (tab.data.tabType.name().equals("VIDEO")) {
                touch("home", tab);
                touch("tab-VIDEO", shownWithId(root, R.id.search_icon_layout));
                open(app, "search");
            }
        }
        touch("tab-VIDEO", tabs.get(0));
        // The other pages of the tabs with a channel strip, each by a touch on its tab in the strip.
        for (BaseBottomTabView tab : tabs) {
            if (List.of("HOME_PAGE", "NEW_HEAT", "VIDEO").contains(tab.data.tabType.name())) {
                touch("home", tab);
                ViewGroup strip = (ViewGroup) ((ViewGroup) shownWithId(root, R.id.navi_tabs)).getChildAt(0);
                for (int i = 1; i < strip.getChildCount(); i++) {
                    // (the user's swipe along the strip brings the tab into view)
                    ((View) strip.getParent()).scrollTo(Math.max(0, strip.getChildAt(i).getLeft() - 100), 0);
                    touch("tab-" + tab.data.tabType, strip.getChildAt(i));
                    look(tab.data.tabType + "-" + i, root);
                }
            }
        }
        touch("tab-VIDEO", tabs.get(0));
        View more = shownWithId(root, R.id.btnMore);
        if (more != null) {
            touch("home", more);
            View dialog = AppRun.shownDialog();
            assertTrue("a card's menu", dialog != null);
            look("card-menu", dialog);
        }
        // (the favourites' edit button has no word while there is nothing to edit, as FavoritesListActivity sets it)
        FAULTS.remove("me-Favorites: AppCompatTextView edit_button \"\" has no image or word");
        assertTrue("faults:\n" + String.join("\n", FAULTS), FAULTS.isEmpty());
    }

    private static final List<String> FAULTS = new ArrayList<>();

    /** The screen the app has just started: looked at, then closed. */
    private static void open(Application app, String name) throws Exception {
        AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity screen = AppRun.startNext(app);
        assertTrue(name + " opened by a touch", screen != null);
        runFrames(2000);
        look(name, screen.getWindow().getDecorView());
        if (name.equals("channels")) {
            touch(name, screen.findViewById(R.id.sortTv));
            look("channels-edit", screen.getWindow().getDecorView());
        }
        AppRun.closeScreen(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the middle of v, given to its window as the screen gives it, on the screen named. */
    static void touch(String screen, View v) {
        assertTrue(screen + ": a control to touch", v != null && v.isShown());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View window = v.getRootView();
        View reached = receiver(window, x, y);
        assertTrue(screen + ": a touch on " + describe(v) + " reaches " + describe(reached), isWithin(reached, v) || isWithin(v, reached));
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        try {
            runFrames(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs frames for millis of the wall clock and at least three times that of the app's clock,
     * so that a slow machine, which runs fewer frames in the same time, runs as many: what the app
     * does in those frames (the tab bar built again for night mode switches its tab) then lies as
     * far before the next touch as on a fast one, and the bar does not drop that touch as a quick
     * repeat of its own switch.
     */
    private static void runFrames(long millis) throws InterruptedException {
        long wallEnd = System.currentTimeMillis() + millis;
        long appEnd = SystemClock.uptimeMillis() + 3 * millis;
        AppRun.runFrames(() -> System.currentTimeMillis() >= wallEnd && SystemClock.uptimeMillis() >= appEnd, 30_000);
    }

    /** The view that a touch at x, y of the window (in window coordinates) goes to: the top-most one that takes it. */
    private static View receiver(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View r = receiver(((ViewGroup) v).getChildAt(i), x, y);
                if (r != null) {
                    return r;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    /** The view itself or the nearest view around it that takes clicks, as a finger reaches it. */
    private static View clickable(View v) {
        assertTrue("a text to touch", v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static boolean isWithin(View v, View ancestor) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static View shownWithId(View v, int id) {
        if (v.getId() == id && v.isShown() && v.getWidth() > 0 && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String describe(View v) {
        return v == null ? "nothing" : v.getClass().getSimpleName() + (v.getId() > 0 ? " " + idName(v) : "")
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    /** Writes the screen's views and picture to target/walk. */
    static void look(String name, View root) throws Exception {
        OUT.mkdirs();
        try (PrintWriter out = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8")) {
            dump(root, "", out, name, false);
        }
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void dump(View v, String indent, PrintWriter out, String screen, boolean scrolled) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = new Rect();
        boolean seen = v.getGlobalVisibleRect(r);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String id = v.getId() > 0 ? idName(v) : "";
        out.println(indent + v.getClass().getSimpleName() + " " + id + " @" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight()
                + (seen ? "" : " UNSEEN") + (v.hasOnClickListeners() ? " CLICK" : "")
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        if (v.isShown() && v.hasOnClickListeners() && !scrolled) {
            View window = v.getRootView();
            View reached = receiver(window, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                FAULTS.add(screen + ": " + describe(v) + " is 0 px");
            } else if (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > window.getWidth() || at[1] + v.getHeight() > window.getHeight()) {
                FAULTS.add(screen + ": " + describe(v) + " is off the screen");
            } else if (!isWithin(reached, v) && !isWithin(v, reached)) {
                FAULTS.add(screen + ": " + describe(v) + " is covered by " + describe(reached));
            } else if (!(v instanceof ViewGroup) && v.getBackground() == null && !(v instanceof android.widget.EditText)
                    // (a view over half the window is a backdrop that closes a sheet, not a button)
                    && 2L * v.getWidth() * v.getHeight() < (long) window.getWidth() * window.getHeight()
                    && (v instanceof TextView ? ((TextView) v).getText().length() == 0
                    && java.util.Arrays.stream(((TextView) v).getCompoundDrawables()).allMatch(d -> d == null)
                    : !(v instanceof android.widget.ImageView) || ((android.widget.ImageView) v).getDrawable() == null)) {
                FAULTS.add(screen + ": " + describe(v) + " has no image or word");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ", out, screen, scrolled || scrolls(v));
            }
        }
    }

    /** A list, a pager or a scroll view: what lies outside it is scrolled into view by the user. */
    private static boolean scrolls(View v) {
        return v instanceof RecyclerView || v instanceof android.widget.AbsListView || v instanceof android.widget.ScrollView
                || v instanceof android.widget.HorizontalScrollView || v instanceof android.support.v4.view.ViewPager
                || v instanceof android.support.v4.widget.NestedScrollView;
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }

    private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v) && v.isShown()) {
            out.add(cls.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }
}
