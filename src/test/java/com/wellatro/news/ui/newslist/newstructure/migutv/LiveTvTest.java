package com.wellatro.news.ui.newslist.newstructure.migutv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.widget.MiguEmptyRefreshView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Set;

/**
 * Job "Live TV": the TV bottom tab shows the stand-in's categories in its classify column and the
 * TV channels of the first one beside it, each with the programme on now (its schedule splits
 * the day in four); another category shows its own channels; one with none shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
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
    public void categoriesAndTheirChannels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View root = home.getWindow().getDecorView();
        assertTrue("TV tab", AppRun.advanceUntil(() -> AppRun.bottomTab(root, BottomTabType::isTV) != null));
        AppRun.bottomTab(root, BottomTabType::isTV).performClick();
        String now = new String[] {"Night News", "Morning Report", "Noon Bulletin", "Evening News"}[Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 6];
        assertTrue("categories and channels", AppRun.advanceUntil(() -> AppRun.shownTexts(root).containsAll(Set.of("National", "Regional", "Radio", "News 24", "Sport One", now))));
        View list = root.findViewById(R.id.right_view_container);
        View column = ((View) list.getParent()).findViewById(R.id.refresh_view_container);
        assertTrue("column and list have room: " + column.getWidth() + " " + list.getWidth() + "x" + list.getHeight(),
                column.getWidth() > 0 && list.getWidth() > column.getWidth() && list.getHeight() > 0);

        AppRun.tapText(root, "Regional");
        assertTrue("the second category's channels", AppRun.advanceUntil(() -> AppRun.shownTexts(root).contains("City TV")));
        assertFalse(AppRun.shownTexts(root).contains("News 24"));

        AppRun.tapText(root, "Radio");
        assertTrue("an empty category", AppRun.advanceUntil(() -> AppRun.find(root, MiguEmptyRefreshView.class) != null));
        assertFalse(AppRun.shownTexts(root).contains("City TV"));
        assertTrue(AppRun.shownTexts(root).contains("National"));
    }
}
