package com.wellatro.news.ui.settings.city;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.city.presentation.NewCityActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job N09, choosing another city: from the local tab's "choose city", the city picker lists the
 * bundled cities (city.db); picking one sends it (user/switch-location) and brings the home
 * screen to the local channel, which is now that city's, with that city's news.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {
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
    public void pickedCityBringsItsNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue("local tab", AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "本地") != null));
        AppRun.tapText(tabs, "本地");
        View root = home.getWindow().getDecorView();
        assertTrue("the guest's city", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Riverside") != null));

        AppRun.tapText(root, app.getString(R.string.choose_city));
        NewCityActivity picker = (NewCityActivity) AppRun.startNext(app);
        View list = picker.findViewById(R.id.content_container);
        assertTrue("the bundled cities", AppRun.advanceUntil(() -> AppRun.viewWithText(list, "Hillside") != null
                && AppRun.viewWithText(list, "Riverside") != null));
        assertTrue("the list has room", AppRun.find(list, RecyclerView.class).getHeight() > 0);

        AppRun.tapText(list, "Hillside");
        assertTrue("home brought to the local channel", AppRun.advanceUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && "l25102".equals(next.getStringExtra("channelid"));
        }));
        assertTrue(picker.isFinishing());
        NavibarHomeActivity back = (NavibarHomeActivity) AppRun.startNext(app);
        View again = back.getWindow().getDecorView();
        assertTrue("the local tab is the city's", AppRun.advanceUntil(() -> AppRun.viewWithText(back.findViewById(R.id.navi_tabs), "Hillside") != null));
        assertTrue("its news", AppRun.advanceUntil(() -> AppRun.viewWithText(again, "Five quiet beaches for a long weekend") != null));
        View page = AppRun.viewWithText(again, "Five quiet beaches for a long weekend");
        while (!(page instanceof RecyclerView)) {
            page = (View) page.getParent();
        }
        assertNull("not the other city's", AppRun.viewWithText(page, "Rain tomorrow afternoon"));
    }
}
