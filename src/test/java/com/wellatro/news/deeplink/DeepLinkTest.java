package com.wellatro.news.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.oppo.news.R;

import com.wellatro.news.AppRun;
import com.wellatro.news.ui.settings.FontAndNightModeTest;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserDataStore;

/**
 * Job "Deep links": a link into the app (wellatro://...?deep_data=...) that comes before the
 * privacy consent hands over to the launcher; one that names a story opens it, also when it comes
 * while the app is getting a new guest account after a sign-out; a link with no action opens the
 * home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private static int port;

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
    public void linksOpenTheirStories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A link that comes before the privacy consent hands over to the launcher and closes.
        ActivityController<DeepLinkRouterActivity> early = Robolectric.buildActivity(DeepLinkRouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wellatro://open"))).setup();
        assertTrue(early.get().isFinishing());
        early.pause().stop().destroy();
        assertEquals(UserGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AppRun.startHome(app);
        assertStoryShown(opened(app, "D003"), "D003");

        // Right after signing out the app is getting its new guest account when a link comes in:
        // the story opens once the account is there.
        AppRun.signIn(app);
        FontAndNightModeTest.bindOfflineService(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.logout_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_right_btn).performClick();
        assertFalse(UserDataStore.getInstance().isAccountVerified());
        assertStoryShown(opened(app, "D004"), "D004");

        // A link that carries no action opens the home screen.
        Robolectric.buildActivity(DeepLinkRouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wellatro://open"))).setup();
        assertTrue(AppRun.advanceUntil(() -> next(app) instanceof NavibarHomeActivity));
    }

    /** Opens the link the way other apps send it (a view of wellatro://open, the action in deep_data) and returns the story page it leads to. */
    private static NewsActivity opened(Application app, String docId) throws Exception {
        JSONObject action = new JSONObject().put("action_method", "CLICK_DOC").put("docid", docId);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("wellatro://open").buildUpon()
                .appendQueryParameter("deep_data", new JSONObject().put("deep_message", action.toString()).toString()).build());
        assertTrue(app.getPackageManager().resolveActivity(view, 0).activityInfo.name.equals(DeepLinkRouterActivity.class.getName()));
        Robolectric.buildActivity(DeepLinkRouterActivity.class, view).setup();
        Activity[] page = new Activity[1];
        assertTrue("story page for " + docId, AppRun.advanceUntil(() -> (page[0] = next(app)) instanceof NewsActivity));
        return (NewsActivity) page[0];
    }

    private static void assertStoryShown(NewsActivity article, String docId) throws Exception {
        String title = AppRun.document(docId).get("title").getAsString();
        // The story the page shows is the document handed to its web view (as in ArticleTest).
        assertTrue("the linked story " + docId, AppRun.advanceUntil(() -> article.mContentView != null
                && article.mContentView.getNewsContentView() != null
                && article.mContentView.getNewsContentView().webViewCard != null
                && String.valueOf(article.mContentView.getNewsContentView().webViewCard.contentJson).contains(title)));
    }

    /** The next activity the app starts (others before it are created and passed over), or null. */
    private static Activity next(Application app) {
        try {
            return AppRun.startNext(app);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
