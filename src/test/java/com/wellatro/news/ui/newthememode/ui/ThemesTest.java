package com.wellatro.news.ui.newthememode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ThemeCenterFragment;

/**
 * Job N17, themes: the bottom bar's "Themes" tab (from the start-up report) opens the theme center,
 * the web page the report names (a page of the maker's site, which can't be had); the page opens a
 * theme channel through its JS bridge (launchSimpleChannel), as the page would, whose page
 * (SimpleThemeChannelActivity) shows the theme's stories and, in its header, the description from
 * the list's theme_info; its short-video entry (launchImmerseVideo) opens the theme's landing page
 * (KuaishouThemeLandingPageActivity), whose header and toolbar name the theme and whose list shows
 * the stories.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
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
    public void themeCenterOpensAThemeChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View bar = home.findViewById(R.id.bottom_bar);
        assertTrue("themes tab", AppRun.advanceUntil(() -> AppRun.viewWithText(bar, "Themes") != null));
        AppRun.tapText(bar, "Themes");
        assertTrue("theme center", AppRun.advanceUntil(() -> home.getSupportFragmentManager().findFragmentByTag("THEME") instanceof ThemeCenterFragment
                && ((ThemeCenterFragment) home.getSupportFragmentManager().findFragmentByTag("THEME")).webFragment != null));
        ThemeCenterFragment center = (ThemeCenterFragment) home.getSupportFragmentManager().findFragmentByTag("THEME");
        assertEquals("http://m.portal.example/hybrid/app/topic", shadowOf(center.webFragment.webView).getLastLoadedUrl());
        assertTrue("page has room", AppRun.advanceUntil(() -> center.webFragment.getView().getHeight() > 0));

        EnhancedJsInterface page = (EnhancedJsInterface) shadowOf(center.webFragment.webView).getJavascriptInterface("container");
        page.launchSimpleChannel("th101", "Night trains", "{}");
        SimpleThemeChannelActivity theme = (SimpleThemeChannelActivity) AppRun.startNext(app);
        View root = theme.getWindow().getDecorView();
        String metro = AppRun.document("D002").get("title").getAsString();
        assertTrue("the theme's stories", AppRun.advanceUntil(() -> AppRun.shownTexts(root).contains(metro)));
        assertTrue("theme_info's description", AppRun.shownTexts(root).contains("Travel by rail while you sleep"));
        assertEquals("Night trains", ((TextView) theme.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(theme.findViewById(R.id.fragment_container).getHeight() > 0);

        // The page's short-video entry opens the theme's landing page, whose list has room and shows
        // the theme's stories; a tap on one opens it.
        page.launchImmerseVideo("th101", "{}", "Night trains", "shortvideo");
        KuaishouThemeLandingPageActivity landing = (KuaishouThemeLandingPageActivity) AppRun.startNext(app);
        View list = landing.findViewById(R.id.fragment_container);
        assertTrue("landing list", AppRun.advanceUntil(() -> AppRun.shownTexts(list).contains(metro)));
        assertTrue("the list has room", AppRun.find(list, RecyclerView.class).getHeight() > 0);
        assertTrue(AppRun.shownTexts(list).contains(AppRun.document("D018").get("title").getAsString()));
        assertTrue("the picture story", AppRun.shownTexts(list).contains(AppRun.document("D013").get("title").getAsString()));
        // The toolbar's title sits in its row, after the back button; the header shows the theme's
        // name and summary.
        TextView title = landing.findViewById(R.id.txtTitle);
        View back = landing.findViewById(R.id.btnBack);
        assertTrue("toolbar title", "Night trains".contentEquals(title.getText()) && title.getWidth() > 0
                && back.getWidth() > 0 && title.getLeft() >= back.getRight() && title.getTop() < back.getBottom());
        for (String text : new String[] {"Night trains", "Travel by rail while you sleep"}) {
            TextView shown = AppRun.viewWithText(landing.findViewById(R.id.theme_kuaishou_landing_page_header), text);
            assertTrue(text, shown != null && shown.getWidth() > 0 && shown.getHeight() > 0);
        }
        AppRun.tapText(list, metro);
        assertEquals("D002", ((Card) shadowOf(app).getNextStartedActivity().getSerializableExtra("newsData")).id);
    }
}
