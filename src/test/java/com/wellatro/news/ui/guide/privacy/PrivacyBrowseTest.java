package com.wellatro.news.ui.guide.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.OnlyBrowseChannelActivity;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

/**
 * Job N04, the privacy prompt and browse-only mode: on the first start the prompt's policy link
 * opens the policy page (PrivacyWebViewActivity); declining opens the browse-only channel
 * (e2776219), whose list shows the stand-in's stories; one back press there only warns; leaving
 * browse-only mode asks again, and agreeing then reaches the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyBrowseTest {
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
    public void declineBrowsesThenAgreeReachesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserGuideActivity guide = launch(app);
        Dialog prompt = privacyDialog(guide);

        // The policy link of the prompt's text.
        TextView summary = prompt.findViewById(R.id.summary);
        Spanned text = (Spanned) summary.getText();
        ClickableSpan policy = null;
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals("Privacy Policy")) {
                policy = span;
            }
        }
        assertNotNull("policy link", policy);
        policy.onClick(summary);
        Activity page = AppRun.startNext(app);
        assertTrue(page instanceof PrivacyWebViewActivity);
        assertEquals("http://www.newsapp.example/landing_privacy",
                shadowOf(((PrivacyWebViewActivity) page).webView).getLastLoadedUrl());
        page.finish();

        prompt.findViewById(R.id.txv_left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity browse = AppRun.startNext(app);
        assertTrue("browse-only page", browse instanceof OnlyBrowseChannelActivity);
        Set<String> titles = Set.of(AppRun.document("D001").get("title").getAsString(), AppRun.document("D018").get("title").getAsString());
        assertTrue("browse-only stories", AppRun.advanceUntil(() -> {
            Set<String> shown = AppRun.shownTexts(browse.getWindow().getDecorView());
            shown.retainAll(titles);
            if (!shown.isEmpty()) {
                return true;
            }
            // A video card can fill the screen: the list is scrolled on.
            RecyclerView list = AppRun.find(browse.getWindow().getDecorView(), NewsRecyclerViewV2.class);
            if (list != null) {
                list.scrollBy(0, list.getHeight() / 3);
            }
            return false;
        }));
        assertTrue(browse.findViewById(R.id.fragment_container).getHeight() > 0);

        browse.onBackPressed();
        assertFalse("one back press only warns", browse.isFinishing());
        assertEquals(app.getString(R.string.exit_confirm), AppRun.toastText());

        browse.findViewById(R.id.exit_browse_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_right_btn).performClick();
        assertTrue(browse.isFinishing());
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), again.getComponent().getClassName());
        UserGuideActivity guide2 = Robolectric.buildActivity(UserGuideActivity.class, again).setup().get();
        assertTrue("asked again", AppRun.advanceUntil(() -> privacyDialog(guide2) != null));
        privacyDialog(guide2).findViewById(R.id.txv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity home;
        do {
            home = AppRun.startNext(app);
            assertNotNull("no home screen started", home);
        } while (!(home instanceof NavibarHomeActivity));
    }

    private static UserGuideActivity launch(Application app) throws Exception {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, UserGuideActivity.class)).setup().get();
        assertTrue("privacy dialog", AppRun.advanceUntil(() -> privacyDialog(guide) != null));
        return guide;
    }

    private static Dialog privacyDialog(UserGuideActivity guide) {
        Object f = guide.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
        return d != null && d.isShowing() ? d : null;
    }
}
