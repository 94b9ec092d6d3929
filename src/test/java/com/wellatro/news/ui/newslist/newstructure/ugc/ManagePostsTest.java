package com.wellatro.news.ui.newslist.newstructure.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Manage my posts": the Jokes channel's title card opens the signed-in user's posts (the
 * stand-in's ugc/news-list: two); in manage mode, delete with nothing selected asks nothing; one
 * post selected and deleted goes from the server (ugc/delete-news) and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagePostsTest {
    private static final String FIRST = "My cat reads the news before I do.";
    private static final String SECOND = "The metro was on time. Twice.";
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
    public void deleteOneOfTwoPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        View decor = home.getWindow().getDecorView();
        AppRun.tapText(decor, "Jokes");
        String mine = app.getString(R.string.ugc_published);
        assertTrue("the Jokes title card", AppRun.advanceUntil(() -> AppRun.viewWithText(decor, mine) != null));
        AppRun.tapText(decor, mine);
        UGCActivity posts = (UGCActivity) AppRun.startNext(app);
        View page = posts.getWindow().getDecorView();
        assertTrue("both posts", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(java.util.List.of(FIRST, SECOND))));
        assertTrue("the list has room", posts.recyclerView.getHeight() > 0);

        posts.findViewById(R.id.right_button).performClick();
        AppRun.runFrames(() -> false, 300);
        assertEquals(View.VISIBLE, posts.bottomButtonLayout.getVisibility());
        posts.bottomButtonLayout.performClick();
        assertNull("nothing selected, nothing asked", AppRun.shownDialog());

        RecyclerView.ViewHolder first = posts.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(AppRun.shownTexts(first.itemView).contains(FIRST));
        first.itemView.findViewById(R.id.ugc_img_select).performClick();
        posts.bottomButtonLayout.performClick();
        AppRun.tapText(AppRun.shownDialog(), app.getString(R.string.payfee_exit_dlg_ok));
        assertTrue("one post left", AppRun.advanceUntil(() -> posts.recyclerView.getAdapter().getItemCount() == 1
                && AppRun.shownTexts(page).contains(SECOND) && !AppRun.shownTexts(page).contains(FIRST)));
        assertEquals(app.getString(R.string.delete_success), AppRun.toastText());
    }
}
