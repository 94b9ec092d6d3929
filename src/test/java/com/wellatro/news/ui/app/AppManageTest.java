package com.wellatro.news.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "App center": the server's start-up config opens the users' own folders ("ifolder"), so the
 * home group's channel editor offers "create"; the user names a folder, first forgetting the name
 * (the screen asks for one), and picks two of his home channels, which move into it. The app center
 * (the followed list's entrance) shows the folder as an app, whose preview holds the two channels
 * and their stories; in edit mode he deletes it, and the server drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManageTest {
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
    public void createdFolderIsAnAppThatCanBeDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        assertTrue(AppRun.advanceUntil(() -> home.findViewById(R.id.imv_channel_expand) != null
                && home.findViewById(R.id.imv_channel_expand).isShown()));
        home.findViewById(R.id.imv_channel_expand).performClick();
        GroupChannelListEditActivity edit = (GroupChannelListEditActivity) AppRun.startNext(app);
        assertTrue("create offered", AppRun.advanceUntil(() -> edit.findViewById(R.id.createChannelTv).isShown()));
        edit.findViewById(R.id.createChannelTv).performClick();
        GroupCreateActivity create = (GroupCreateActivity) AppRun.startNext(app);

        ListView offered = create.findViewById(R.id.recommend_list);
        assertTrue("home channels offered", AppRun.advanceUntil(() -> offered.getHeight() > 0 && AppRun.viewWithText(offered, "Finance") != null));
        AppRun.tapText(offered, "Sports");
        AppRun.tapText(offered, "Finance");
        assertEquals(2, create.selectedAdapter.getCount());
        create.onDone(null);
        assertEquals(app.getString(R.string.channel_group_name_empty_warning), AppRun.toastText());
        create.groupNameEdit.setText("Ball");
        create.onDone(null);
        assertTrue("folder created", AppRun.advanceUntil(create::isFinishing));
        // The app then shows the home screen again.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        AppRun.closeScreen(edit);

        // The app center's entrance heads the followed list, which the "me" tab's follows entry opens.
        AppRun.openMeTab(home);
        assertTrue("follows entry", AppRun.advanceUntil(() -> home.findViewById(R.id.user_follow) != null && home.findViewById(R.id.user_follow).isShown()));
        MyFollowedActivity followed = (MyFollowedActivity) open(app, home.findViewById(R.id.user_follow)::performClick);
        assertTrue("app center entrance", AppRun.advanceUntil(() -> followed.findViewById(R.id.yingyonghao) != null
                && followed.findViewById(R.id.yingyonghao).isShown()));
        APPManageActivity apps = (APPManageActivity) open(app, followed.findViewById(R.id.yingyonghao)::performClick);
        RecyclerView tiles = apps.recyclerView;
        assertTrue("folder listed", AppRun.advanceUntil(() -> tiles.getHeight() > 0 && AppRun.viewWithText(tiles, "Ball") != null));
        assertNotNull("add tile", AppRun.viewWithText(tiles, app.getString(R.string.app_recommend_add_to_homepage)));

        // A tap on the app previews it: its channels, the two moved into it.
        View icon = AppRun.viewWithText(tiles, "Ball");
        while (icon.findViewById(R.id.app_icon) == null) {
            icon = (View) icon.getParent();
        }
        AppPreviewActivity preview = (AppPreviewActivity) open(app, icon.findViewById(R.id.app_icon)::performClick);
        View page = preview.getWindow().getDecorView();
        assertTrue("the folder's first channel, Finance, shown", AppRun.advanceUntil(() -> {
            // (the feed opens with the market's indexes and an album: the story is scrolled to)
            RecyclerView feed = AppRun.find(preview.findViewById(R.id.navi_pager), RecyclerView.class);
            if (feed != null) {
                feed.scrollBy(0, 60);
            }
            return AppRun.viewWithText(page, "Central bank keeps interest rate unchanged") != null;
        }));
        assertNotNull(AppRun.viewWithText(page, "Ball"));
        assertNotNull(AppRun.viewWithText(page, "Sports"));
        assertTrue("pages height", preview.findViewById(R.id.navi_pager).getHeight() > 0);
        AppRun.closeScreen(preview);

        apps.findViewById(R.id.right_button).performClick();
        View tile = AppRun.viewWithText(tiles, "Ball");
        while (tile.getParent() != tiles) {
            tile = (View) tile.getParent();
        }
        View delete = tile.findViewById(R.id.delete_button);
        assertTrue("delete shown in edit mode", AppRun.advanceUntil(delete::isShown));
        delete.performClick();
        AppRun.tapText(AppRun.shownDialog(), app.getString(R.string.alert_app_delete_delete));
        assertTrue("folder deleted", AppRun.advanceUntil(() -> AppRun.viewWithText(tiles, "Ball") == null));
        assertFalse(apps.isFinishing());
    }

    private static android.app.Activity open(Application app, Runnable opener) throws Exception {
        opener.run();
        return AppRun.startNext(app);
    }
}
