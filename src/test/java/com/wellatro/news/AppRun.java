package com.wellatro.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oppo.news.R;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.ui.fragment.LoginFragment;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.fragment.NovelFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.view.ProfileBottomTabView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.offline.OfflineDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;
import unnamed.BottomTabFragments;
import unnamed.BottomTabManager;
import unnamed.LoginService;
import unnamed.PermissionUtil2;
import unnamed.ServiceLocator;

/**
 * What the tests and the start command share when they run the app under Robolectric: the
 * stand-in server named to the app, the looper run with its clock moving on, the activities the
 * app starts, and the texts a screen shows.
 */
public final class AppRun {
    private AppRun() {
    }

    /**
     * Starts the stand-in server on a free port and names it to the app, the news API, the
     * reader's and the MCS push servers (before the Application is made).
     */
    public static int startServer() throws Exception {
        if (!(System.out instanceof ConsoleCopy)) {
            System.setOut(new ConsoleCopy(System.out));
        }
        int port = StubServer.start(0);
        System.setProperty("news.api.base", "http://127.0.0.1:" + port + "/Website/");
        System.setProperty("ireader.api.base", StubServer.readerBase(port));
        System.setProperty("mcs.poll.url", "http://127.0.0.1:" + port + "/mcs/poll");
        System.setProperty("mcs.stat.url", "http://127.0.0.1:" + port + "/mcs/stat");
        System.setProperty("stock.quote.url", "http://127.0.0.1:" + port + "/hq/summary");
        return port;
    }

    public static void stopServer(int port) {
        StubServer.stop(port);
        System.clearProperty("news.api.base");
        System.clearProperty("ireader.api.base");
        System.clearProperty("mcs.poll.url");
        System.clearProperty("mcs.stat.url");
    }

    /**
     * initApp puts the app's own Instrumentation into the ActivityThread; Robolectric's teardown
     * calls finish() on whatever is there and needs its own back.
     */
    public static void restoreInstrumentation() throws Exception {
        Object thread = RuntimeEnvironment.getActivityThread();
        Field f = thread.getClass().getDeclaredField("mInstrumentation");
        f.setAccessible(true);
        f.set(thread, InstrumentationRegistry.getInstrumentation());
    }

    /**
     * Sends a broadcast as the system does, to the receivers that the manifest declares and to
     * those the app registered: the host keeps the manifest's with its own Instrumentation, which
     * initApp has replaced, so the broadcast goes out through the host's and then through the
     * app's; the receivers then run, on the main looper, under the app's.
     */
    public static void sendBroadcast(Application app, Intent intent) throws Exception {
        Object thread = RuntimeEnvironment.getActivityThread();
        Field f = thread.getClass().getDeclaredField("mInstrumentation");
        f.setAccessible(true);
        Object own = f.get(thread);
        f.set(thread, InstrumentationRegistry.getInstrumentation());
        try {
            app.sendBroadcast(intent);
        } finally {
            f.set(thread, own);
        }
        if (own != InstrumentationRegistry.getInstrumentation()) {
            app.sendBroadcast(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock moving on, until done or 20 s have passed. */
    public static boolean advanceUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return true;
    }

    /**
     * Runs the main looper one message at a time with the clock 5 ms on after each, as frames
     * pass, until done or millis have passed: a refresh layout's scroller re-posts itself until
     * its time is up, which a looper idled at a frozen clock would never reach.
     */
    public static boolean runFrames(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            if (looper.isIdle()) {
                looper.idleFor(Duration.ofMillis(16));
                Thread.sleep(5);
            } else {
                looper.runOneTask();
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            }
        }
        return true;
    }

    /** Creates the next activity the app has started, as the host would, or returns null. */
    public static Activity startNext(Application app) throws ClassNotFoundException {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        if (novelHost != null && !novelHost.get().isFinishing() && screens.isEmpty()) {
            novelHost.pause().stop();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, next).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** The screens startNext made that are not closed yet. */
    private static final java.util.Map<Activity, ActivityController<? extends Activity>> screens = new java.util.LinkedHashMap<>();

    /**
     * Closes a screen that startNext made, as the system does once it finishes: paused, stopped,
     * destroyed; when it was the last one over the NOVEL tab, the tab's host comes back.
     */
    public static void closeScreen(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
        ActivityController<? extends Activity> screen = screens.remove(activity);
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (novelHost != null && screens.isEmpty()) {
            novelHost.restart().start().resume();
        }
    }

    /**
     * Starts the app from the launcher again, as a returning user (the account the first start
     * made is kept), up to the home screen, which it returns.
     */
    public static NavibarHomeActivity restart(Application app) throws Exception {
        Robolectric.buildActivity(UserGuideActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, UserGuideActivity.class)).setup();
        Activity next;
        do {
            if (!advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null)) {
                throw new AssertionError("no home screen started");
            }
            next = startNext(app);
        } while (!(next instanceof NavibarHomeActivity));
        return (NavibarHomeActivity) next;
    }

    /**
     * Starts the app from the launcher as a new user: the privacy prompt's agree button, the
     * guest account, then the home screen, which it returns.
     */
    public static NavibarHomeActivity startHome(Application app) throws Exception {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, UserGuideActivity.class)).setup().get();
        if (!advanceUntil(() -> {
            Object f = guide.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        })) {
            throw new AssertionError("privacy dialog");
        }
        ((DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("PrivacyDialog")).getDialog()
                .findViewById(R.id.txv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity home;
        do {
            home = startNext(app);
            if (home == null) {
                throw new AssertionError("no home screen started");
            }
        } while (!(home instanceof NavibarHomeActivity));
        return (NavibarHomeActivity) home;
    }

    /**
     * The first shown feed card under v that opens as an article (a story card bound to a
     * document); null when none is on screen, the feed then being scrolled on for the next call.
     */
    public static RecyclerView.ViewHolder storyCard(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                // (a radio programme's audio card opens its player page, not an article)
                if (h instanceof NewsBaseViewHolder && ((NewsBaseViewHolder<?, ?>) h).item instanceof Card
                        && !(((NewsBaseViewHolder<?, ?>) h).item instanceof com.wellatro.news.ui.newslist.data.AudioCard)) {
                    return h;
                }
            }
            // Other cards (videos) fill the screen: the feed is scrolled on for the next look.
            if (list.getChildCount() > 0 && list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView.ViewHolder h = storyCard(((ViewGroup) v).getChildAt(i));
                if (h != null) {
                    return h;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views under v, in tree order. */
    public static Set<String> shownTexts(View v) {
        Set<String> out = new LinkedHashSet<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString().trim());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The text of the last toast (the app's toasts show it in toastTxt; the reader's are plain), or null. */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toastTxt);
        CharSequence plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text.getText().toString() : plain == null ? null : plain.toString();
    }

    /** The stand-in's document with this id (documents.json). */
    public static JsonObject document(String docId) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/documents.json")) {
            for (JsonElement d : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                if (docId.equals(d.getAsJsonObject().get("docid").getAsString())) {
                    return d.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no document " + docId);
    }

    /**
     * From the home screen's feed, opens the first story and returns its article page's bridge
     * ("container"), through which the page's script calls the app.
     */
    public static com.wellatro.news.ui.content.web.EnhancedJsInterface articleBridge(Application app, NavibarHomeActivity home) throws Exception {
        View root = home.getWindow().getDecorView();
        if (!advanceUntil(() -> storyCard(root) != null)) {
            throw new AssertionError("no story card in the feed");
        }
        storyCard(root).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.wellatro.news.ui.newsmain.NewsActivity article = (com.wellatro.news.ui.newsmain.NewsActivity) startNext(app);
        if (!advanceUntil(() -> article.mContentView != null && article.mContentView.getNewsContentView() != null
                && article.mContentView.getNewsContentView().webViewCard != null
                && article.mContentView.getNewsContentView().webViewCard.contentJson != null)) {
            throw new AssertionError("article not loaded");
        }
        return (com.wellatro.news.ui.content.web.EnhancedJsInterface) shadowOf(article.mContentView.getNewsContentView().getWebView())
                .getJavascriptInterface("container");
    }

    /** The home screen's bottom tab of that kind under v, or null. */
    public static com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView bottomTab(View v, java.util.function.Predicate<BottomTabType> kind) {
        if (v instanceof com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView
                && ((com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView) v).data != null
                && kind.test(((com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView) v).data.tabType)) {
            return (com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView tab = bottomTab(((ViewGroup) v).getChildAt(i), kind);
                if (tab != null) {
                    return tab;
                }
            }
        }
        return null;
    }

    /** The shown text view under v whose text is text, or null. */
    public static TextView viewWithText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the home screen's "me" tab and returns its page (ProfileFragment's list) once shown. */
    public static RecyclerView openMeTab(NavibarHomeActivity home) throws Exception {
        if (!advanceUntil(() -> {
            find(home.getWindow().getDecorView(), ProfileBottomTabView.class).performClick();
            View page = home.findViewById(R.id.profile_recycler);
            return page != null && page.isShown();
        })) {
            throw new AssertionError("me tab");
        }
        return home.findViewById(R.id.profile_recycler);
    }

    /** From the "me" tab, opens settings, which it returns. The host runs the service settings binds. */
    public static Activity openSettings(Application app, NavibarHomeActivity home) throws Exception {
        openMeTab(home);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineDownloadService.class),
                Robolectric.setupService(OfflineDownloadService.class).onBind(null));
        home.findViewById(R.id.btn_settings).performClick();
        return startNext(app);
    }

    /** From the "me" tab and settings, opens the account page (mobile, password, blacklist, deletion). */
    public static Activity openAccountPage(Application app, NavibarHomeActivity home) throws Exception {
        openSettings(app, home).findViewById(R.id.bind_social).performClick();
        Activity account = startNext(app);
        if (!advanceUntil(() -> account.findViewById(R.id.blacklist_layout).isShown())) {
            throw new AssertionError("account page");
        }
        return account;
    }

    /** The last code the stand-in "sent" by SMS to the mobile number (it prints it), or null. */
    public static String smsCode(String mobile) {
        if (!(System.out instanceof ConsoleCopy)) {
            return null;
        }
        Matcher m = Pattern.compile("stubserver: code for (86)?" + mobile + " is (\\d+)").matcher(((ConsoleCopy) System.out).text());
        String code = null;
        while (m.find()) {
            code = m.group(2);
        }
        return code;
    }

    /** System.out, kept in memory as well, so that tests can read what the stand-in printed. */
    private static final class ConsoleCopy extends PrintStream {
        private final ByteArrayOutputStream copy = new ByteArrayOutputStream();

        ConsoleCopy(PrintStream out) {
            super(out, true);
        }

        @Override
        public void write(int b) {
            super.write(b);
            synchronized (copy) {
                copy.write(b);
            }
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            super.write(buf, off, len);
            synchronized (copy) {
                copy.write(buf, off, len);
            }
        }

        String text() {
            synchronized (copy) {
                return copy.toString();
            }
        }
    }

    /** The first account in the stand-in's users.json. */
    public static JsonObject firstUser() throws Exception {
        return user(0);
    }

    /** The account at that index in the stand-in's users.json. */
    public static JsonObject user(int index) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/users.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray().get(index).getAsJsonObject();
        }
    }

    /** Signs the stand-in's first account in through the login screen (password form). */
    public static void signIn(Application app) throws Exception {
        ServiceLocator.get(LoginService.class).launchNormalLogin(app, NormalLoginPosition.UNKNOW, false);
        if (!submitPassword((NormalLoginActivity) startNext(app), firstUser())) {
            throw new AssertionError("signed in");
        }
    }

    /** Signs the user in on the login screen's password form; whether the screen then closed. */
    public static boolean submitPassword(NormalLoginActivity login, JsonObject user) throws Exception {
        login.findViewById(R.id.normal_login_with_password_label_view).performClick();
        login.findViewById(R.id.agree_login_privacy_checkbox).performClick();
        ((EditText) login.findViewById(R.id.normal_login_mobile_or_email_edit_text)).setText(user.get("_mobile").getAsString());
        ((EditText) login.findViewById(R.id.normal_login_password_edit_text)).setText(user.get("_password").getAsString());
        login.findViewById(R.id.normal_login_login_with_password_view).performClick();
        return advanceUntil(login::isFinishing);
    }

    /**
     * On the reader's login screen that the app has just started, signs the stand-in's first
     * account in with the password form and waits until the screen closes; returns the screen.
     */
    public static LoginActivity signInReader(Application app) throws Exception {
        return signInReader(app, firstUser());
    }

    /** As signInReader(app), with that account of the stand-in. */
    public static LoginActivity signInReader(Application app, JsonObject user) throws Exception {
        Intent next = shadowOf(app).peekNextStartedActivity();
        if (next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the reader's login screen was started: " + next);
        }
        LoginActivity login = (LoginActivity) startNext(app);
        submitReaderPassword(login, user.get("_mobile").getAsString(), user.get("_password").getAsString());
        if (!advanceUntil(login::isFinishing)) {
            throw new AssertionError("signed in to the reader");
        }
        closeScreen(login);
        return login;
    }

    /** Types the stand-in's first account and the password into the login form and taps login. */
    public static void submitReaderPassword(LoginActivity login, String password) throws Exception {
        submitReaderPassword(login, firstUser().get("_mobile").getAsString(), password);
    }

    private static void submitReaderPassword(LoginActivity login, String mobile, String password) throws Exception {
        LoginFragment form = (LoginFragment) login.getCoverFragmentManager().getTopFragment();
        if (form.viewPager.getCurrentItem() == 0) {
            form.switchView.performClick();
        }
        form.passwordView.accountInput.setInputText(mobile);
        form.passwordView.passwordInput.setInputText(password);
        Thread.sleep(250); // not a double tap
        form.passwordView.loginButton.performClick();
    }

    /** The host screen of the NOVEL tab that openNovelTab made last. */
    private static ActivityController<FragmentActivity> novelHost;

    /**
     * Opens the news app's NOVEL tab in a host screen, the way the news home's bottom tabs make its
     * page, and returns the reader's tab host once it shows its first tab.
     */
    public static MainTabFragment openNovelTab(Application app) throws Exception {
        shadowOf(app).grantPermissions(PermissionUtil2.PHONE_PERMISSIONS);
        novelHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.clear();
        FragmentActivity home = novelHost.get();
        Fragment page = new BottomTabFragments(home.getSupportFragmentManager())
                .getFragment(BottomTabManager.createTab(BottomTabType.NOVEL));
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        NovelFragment novel = (NovelFragment) page;
        if (!advanceUntil(() -> novel.contentFragment instanceof MainTabFragment
                && ((MainTabFragment) novel.contentFragment).getCurrentFragment() != null)) {
            throw new AssertionError("the reader's tab host");
        }
        return (MainTabFragment) novel.contentFragment;
    }

    /** Taps the reader's bottom tab with the id (0 shelf, 1 store, 2 comics, 3 me) and returns its page. */
    public static BaseFragment tapReaderTab(MainTabFragment tabs, int tabId) throws Exception {
        for (MainTabFragment.Tab t : MainTabFragment.getTabs(tabs)) {
            if (t.item.tabId == tabId) {
                Thread.sleep(150); // a tap, not a double tap
                t.tabView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return tabs.getCurrentFragment();
            }
        }
        throw new AssertionError("no reader tab " + tabId);
    }

    /**
     * The command that the button with this label on the stand-in's page at url hands to the
     * app's bridge (the data-command of the link, as the page's script passes it on).
     */
    public static String pageCommand(String url, String label) throws Exception {
        String html = page(url);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("data-command='([^']*)'>" + java.util.regex.Pattern.quote(label) + "<").matcher(html);
        if (!m.find()) {
            throw new AssertionError("no button " + label + " on " + url);
        }
        return m.group(1).replace("&#39;", "'").replace("&amp;", "&");
    }

    /** Runs a command in a reader web view as its page's script would: through the view's bridge. */
    public static void runPageCommand(android.webkit.WebView view, String command) {
        Object bridge = shadowOf(view).getJavascriptInterface(CustomWebView.JS_BRIDGE);
        if (bridge == null) {
            throw new AssertionError("the page has no bridge");
        }
        ((JavascriptAction) bridge).do_command(command);
    }

    /** The phone is on Wi-Fi and its shared storage is mounted with 2 GB free (as downloads want them). */
    public static void wifiAndStorage(Application app) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.io.File root = app.getExternalFilesDir(null);
        org.robolectric.shadows.ShadowStatFs.registerStats(root == null ? app.getFilesDir() : root, 1 << 20, 1 << 19, 1 << 19);
    }

    /**
     * Opens a store page from a web page of the NOVEL tab (its comics channel) as a link of that
     * page does: it hands the app an "online" command with the url; returns the screen it opens.
     */
    public static com.torbedor.iReader.online.ui.ActivityOnline openStorePage(Application app, MainTabFragment tabs, String url) throws Exception {
        com.torbedor.iReader.ui.fragment.WebFragment channel = (com.torbedor.iReader.ui.fragment.WebFragment) tapReaderTab(tabs, 2);
        runPageCommand(channel.getWebView(), "{\"Action\":\"online\",\"Data\":{\"url\":\"" + url + "\"}}");
        return (com.torbedor.iReader.online.ui.ActivityOnline) startNext(app);
    }

    /** A finger's tap at x, y of v: down, up 50 ms later; then the clock moves past the click's delay. */
    public static void tap(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A tap on the middle of a child of its parent, the way the parent receives it. */
    public static void tapChild(View child) {
        tap((View) child.getParent(), child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f);
    }

    /** A long press on the middle of a child of its parent: down, the clock past the long-press time, up. */
    public static void longPressChild(View child) {
        View v = (View) child.getParent();
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        v.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The first shown view of the class under v, or null. */
    public static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v) && v.isShown()) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the shown text under root as a finger would: the nearest view around it that takes clicks, or its list. */
    public static void tapText(View root, String text) {
        View v = viewWithText(root, text);
        if (v == null) {
            throw new AssertionError("no text " + text + " in " + shownTexts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                // An item of a list: the list hears the tap.
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps the share sheet's target or action with this name. */
    public static void tapShareTarget(View sheet, String name) {
        for (int list : new int[]{R.id.share_groupList, R.id.other_groupList}) {
            RecyclerView row = sheet.findViewById(list);
            for (int i = 0; i < row.getChildCount(); i++) {
                unnamed.BottomBarViewHolder h = (unnamed.BottomBarViewHolder) row.getChildViewHolder(row.getChildAt(i));
                if (name.contentEquals(((TextView) h.nameView).getText())) {
                    h.itemView.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no " + name + " in the share sheet");
    }

    /** The view of the dialog shown last, or null when none shows. */
    public static View shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** The page (HTML) the stand-in serves at url, as a web view of the app would get it. */
    public static String page(String url) throws Exception {
        try (InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Opens the book of that name from the NOVEL tab's shelf, as a tap on its cell does, and
     * returns the reading screen the app starts for it.
     */
    public static com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT openBookFromShelf(Application app, String name) throws Exception {
        wifiAndStorage(app);
        View shelf = openNovelTab(app).getCurrentFragment().getView();
        View[] cell = {null};
        if (!advanceUntil(() -> (cell[0] = bookCell(shelf, name)) != null)) {
            throw new AssertionError("no book " + name + " on the shelf");
        }
        Thread.sleep(600); // not a quick repeat of the click that put the shelf's recommendation pop up
        tapChild(cell[0]);
        if (!advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null)) {
            throw new AssertionError("the reading screen was not started");
        }
        return (com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT) startNext(app);
    }

    /** The shown shelf cell of the book of that name (not a folder), or null. */
    public static View bookCell(View v, String name) {
        if (v instanceof com.torbedor.iReader.bookshelf.ui.BookImageView && v.isShown()) {
            com.torbedor.iReader.bookshelf.ui.BookImageView cell = (com.torbedor.iReader.bookshelf.ui.BookImageView) v;
            return !cell.isFolder && cell.getBook(0) != null && name.equals(cell.getBook(0).bookName) ? cell : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = bookCell(((ViewGroup) v).getChildAt(i), name);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The reader swipes the page up over view v (a third of its height), as a finger does. */
    public static void swipeUp(Activity page, View v) {
        swipeUp(page.getWindow().getDecorView(), v);
    }

    /** The same swipe in the window whose root view is given, such as a dialog's. */
    public static void swipeUp(View window, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float from = at[1] + v.getHeight() * 0.7f;
        float to = from - v.getHeight() / 3f;
        long start = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, MotionEvent.ACTION_MOVE,
                    x, from + (to - from) * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
