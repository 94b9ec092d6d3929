package com.wellatro.news.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

/**
 * Job "View a user profile": on an article's comments, a tap on another reader's avatar opens his
 * profile page (ProfileFeedActivityV2), which shows his name, introduction and counts, and under
 * its tab the stories he commented on, not the ones only others commented on. His medals, counted
 * in the header, open on a tap (MedalDetailActivity) with their titles.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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
    public void commenterProfileShowsHisStories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        CommentActivity.launchActivity(home, "D001", null, false);
        CommentActivity comments = (CommentActivity) AppRun.startNext(app);
        assertTrue("Bob's comment", AppRun.advanceUntil(() -> AppRun.viewWithText(comments.getWindow().getDecorView(), "Bob") != null));

        View row = AppRun.viewWithText(comments.getWindow().getDecorView(), "Bob");
        while (row.findViewById(R.id.imgIcon) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.imgIcon).performClick();
        ProfileFeedActivityV2 profile = (ProfileFeedActivityV2) AppRun.startNext(app);
        assertTrue("his stories", AppRun.advanceUntil(() -> AppRun.shownTexts(profile.getWindow().getDecorView())
                .contains("Home side wins the cup final on penalties")));

        Set<String> shown = AppRun.shownTexts(profile.getWindow().getDecorView());
        assertEquals("Bob", profile.header.userNameText.getText().toString());
        assertTrue(shown.contains("Brief introduction: Football and jokes."));
        assertTrue(shown.contains("New phone battery lasts three days in lab tests"));
        assertFalse("a story only Alice commented on", shown.contains("Three cities open new metro lines on the same day"));
        assertTrue("the feed has room", profile.findViewById(R.id.navi_pager).getHeight() > 100);

        // His two medals: the header counts them, and a tap opens them (MedalDetailActivity).
        TextView medals = profile.findViewById(R.id.medal_count_text);
        assertEquals(String.format(app.getString(R.string.medal_count), 2), medals.getText().toString());
        medals.performClick();
        MedalDetailActivity detail = (MedalDetailActivity) AppRun.startNext(app);
        assertTrue("his medals", AppRun.advanceUntil(() -> AppRun.shownTexts(detail.getWindow().getDecorView()).containsAll(List.of("First comment", "Cup final pundit"))));
        assertEquals(String.format(app.getString(R.string.medal_title_count), 2), ((TextView) detail.findViewById(R.id.medal_title)).getText().toString());
        assertEquals("Bob", ((TextView) detail.findViewById(R.id.profile_info_user_name_text_view)).getText().toString());
        assertTrue("the medals have room", detail.findViewById(R.id.grid).getHeight() > 100);
    }
}
