package com.wellatro.news.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.profile.ui.widget.ProfileInfoHeader;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.message.presentation.ui.NestedUserActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.MyFriendAndTheirActivitiesActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.LoginService;
import unnamed.ServiceLocator;

/**
 * Job "Follow people": the signed-in user opens another commenter's profile from an article's
 * comments and follows him with the profile's follow button; his fans count goes up, his comment
 * on the comments screen behind is tagged followed, and the server keeps it: opened again, the
 * profile shows him followed and his one fan. Tapped again, the button unfollows him: no fan, no
 * followed tag on that comment, and not followed when opened once more. The viewer's followed
 * list (the "me" tab's follows) lists him while followed, and not after; its friends row opens
 * the friends screen, whose activities show his comment and whose "Following" page lists him.
 * Followed again, and by Carol too, Bob signs in: his fans list (the "me" tab's fans) shows both,
 * and his messages one row for his followers, the latest (Carol) first, whose count of the others
 * opens the list of both (NestedUserActivity), latest first.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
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
    public void followedUserGetsAFan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);

        ProfileInfoHeader bob = profileOf(app, home, "Bob");
        CommentActivity bobsComments = lastComments;
        assertFalse(bob.followButton.getSelectedState());
        assertEquals("0", bob.fansCountText.getText().toString());
        // The button drops taps within half a second of the last one (ClickThrottle2).
        Thread.sleep(600);
        bob.followButton.performClick();
        assertTrue("followed", AppRun.advanceUntil(() -> bob.followButton.getSelectedState() && !bob.followButton.isProgressing()));
        assertEquals("1", bob.fansCountText.getText().toString());
        assertEquals("his comment tagged followed", View.VISIBLE, inRowOf(bobsComments, "Bob", R.id.is_followed_tag).getVisibility());

        ProfileInfoHeader again = profileOf(app, home, "Bob");
        assertTrue("followed, as the server keeps it", AppRun.advanceUntil(() -> again.followButton.getSelectedState()));
        assertEquals("1", again.fansCountText.getText().toString());
        assertTrue("Bob in the followed list", followedList(app, home).contains("Bob"));
        // The list's friends row opens the friends screen, whose "Following" page lists him too.
        AppRun.openMeTab(home);
        MyFollowedActivity followed = (MyFollowedActivity) open(app, home.findViewById(R.id.user_follow)::performClick);
        assertTrue("friends row", AppRun.advanceUntil(() -> followed.findViewById(R.id.activities_count) != null));
        View friendsRow = followed.findViewById(R.id.activities_count);
        while (!friendsRow.hasOnClickListeners()) {
            friendsRow = (View) friendsRow.getParent();
        }
        MyFriendAndTheirActivitiesActivity friends = (MyFriendAndTheirActivitiesActivity) open(app, friendsRow::performClick);
        friends.viewPager.setCurrentItem(0);
        assertTrue("his comment among the activities", AppRun.advanceUntil(() -> friends.activityFragment.getView() != null
                && AppRun.viewWithText(friends.activityFragment.getView(), "Wait for the real-world tests.") != null));
        friends.viewPager.setCurrentItem(1);
        assertTrue("Bob followed", AppRun.advanceUntil(() -> AppRun.viewWithText(friends.friendFragment.getView(), "Bob") != null));
        assertTrue("friends page height", friends.viewPager.getHeight() > 0);
        AppRun.closeScreen(friends);
        AppRun.closeScreen(followed);

        // Tapped again, the followed button unfollows him; the server keeps that too.
        Thread.sleep(600);
        again.followButton.performClick();
        assertTrue("unfollowed", AppRun.advanceUntil(() -> !again.followButton.getSelectedState() && !again.followButton.isProgressing()));
        assertEquals("0", again.fansCountText.getText().toString());
        assertEquals("his comment no longer tagged followed", View.GONE, inRowOf(bobsComments, "Bob", R.id.is_followed_tag).getVisibility());
        ProfileInfoHeader last = profileOf(app, home, "Bob");
        assertFalse("unfollowed, as the server keeps it", last.followButton.getSelectedState());
        assertFalse("Bob gone from the followed list", followedList(app, home).contains("Bob"));

        // Followed once more, Bob signs in and finds the viewer among his fans (the "me" tab's fans).
        Thread.sleep(600);
        last.followButton.performClick();
        assertTrue("followed again", AppRun.advanceUntil(() -> last.followButton.getSelectedState() && !last.followButton.isProgressing()));
        // Carol follows him too.
        ServiceLocator.get(LoginService.class).launchNormalLogin(app, NormalLoginPosition.UNKNOW, false);
        assertTrue("Carol signed in", AppRun.submitPassword((NormalLoginActivity) AppRun.startNext(app), AppRun.user(2)));
        ProfileInfoHeader byCarol = profileOf(app, home, "Bob");
        Thread.sleep(600);
        byCarol.followButton.performClick();
        assertTrue("Carol follows", AppRun.advanceUntil(() -> byCarol.followButton.getSelectedState() && !byCarol.followButton.isProgressing()));
        ServiceLocator.get(LoginService.class).launchNormalLogin(app, NormalLoginPosition.UNKNOW, false);
        assertTrue("Bob signed in", AppRun.submitPassword((NormalLoginActivity) AppRun.startNext(app), AppRun.user(1)));
        AppRun.openMeTab(home);
        assertTrue("fans entry", AppRun.advanceUntil(() -> home.findViewById(R.id.user_fans) != null && home.findViewById(R.id.user_fans).isShown()));
        UserFriendActivity fans = (UserFriendActivity) open(app, home.findViewById(R.id.user_fans)::performClick);
        assertTrue("his fans", AppRun.advanceUntil(() -> AppRun.shownTexts(fans.getWindow().getDecorView()).containsAll(List.of("Alice", "Carol"))));
        assertTrue("fans list height", fans.fragment.recyclerView.getHeight() > 0);
        AppRun.closeScreen(fans);

        // His messages' interactions show his followers as one row, the latest first; its count of
        // the others opens the list of them all (NestedUserActivity), latest first.
        RecyclerView page = AppRun.openMeTab(home);
        page.scrollToPosition(1);
        assertTrue("messages entry", AppRun.advanceUntil(() -> AppRun.viewWithText(page, "Messages") != null));
        AppRun.tapText(page, "Messages");
        View messages = AppRun.startNext(app).getWindow().getDecorView();
        String others = app.getString(R.string.message_center_more_people, 1);
        assertTrue("followers row", AppRun.advanceUntil(() -> AppRun.viewWithText(messages, others) != null));
        View row = AppRun.viewWithText(messages, others);
        while (row.findViewById(R.id.name) == null) {
            row = (View) row.getParent();
        }
        assertEquals("Carol", ((TextView) row.findViewById(R.id.name)).getText().toString());
        NestedUserActivity followers = (NestedUserActivity) open(app, AppRun.viewWithText(messages, others)::performClick);
        assertEquals(app.getString(R.string.nested_fans), followers.pageTitle);
        RecyclerView list = followers.mRecyclerView;
        assertTrue("both followers", AppRun.advanceUntil(() -> list.getChildCount() == 2));
        assertTrue("Carol first", AppRun.shownTexts(list.getChildAt(0)).contains("Carol"));
        assertTrue("then Alice", AppRun.shownTexts(list.getChildAt(1)).contains("Alice"));
        assertTrue("followers list height", list.getHeight() > 0);
    }

    /** The texts of the viewer's followed list, opened from the "me" tab's follows entry, once it has loaded. */
    private static java.util.Set<String> followedList(Application app, NavibarHomeActivity home) throws Exception {
        AppRun.openMeTab(home);
        assertTrue("follows entry", AppRun.advanceUntil(() -> home.findViewById(R.id.user_follow) != null && home.findViewById(R.id.user_follow).isShown()));
        MyFollowedActivity followed = (MyFollowedActivity) open(app, home.findViewById(R.id.user_follow)::performClick);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) followed.followedFragment.newsList;
        String none = app.getString(R.string.i_follow_no_wemedia);
        assertTrue("followed list shown", AppRun.advanceUntil(() -> list.getHeight() > 0
                && (AppRun.viewWithText(list, "Bob") != null || AppRun.viewWithText(list, none) != null)));
        // The list starts empty (its empty row) until the server's answer is in.
        AppRun.runFrames(() -> false, 1000);
        java.util.Set<String> texts = AppRun.shownTexts(list);
        AppRun.closeScreen(followed);
        return texts;
    }

    /** The comments screen that the last profileOf opened the profile from; it stays open behind it. */
    private static CommentActivity lastComments;

    /** The view with the given id in the commenter's row on the comments screen. */
    private static View inRowOf(CommentActivity comments, String name, int id) {
        View row = AppRun.viewWithText(comments.getWindow().getDecorView(), name);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** Opens the comments of the first story and, from a commenter's avatar, his profile, once its follow state is known. */
    private static ProfileInfoHeader profileOf(Application app, NavibarHomeActivity home, String name) throws Exception {
        CommentActivity comments = (CommentActivity) open(app, () -> CommentActivity.launchActivity(home, "D001", null, false));
        lastComments = comments;
        assertTrue(name + "'s comment", AppRun.advanceUntil(() -> AppRun.viewWithText(comments.getWindow().getDecorView(), name) != null));
        View avatar = inRowOf(comments, name, R.id.imgIcon);
        ProfileFeedActivityV2 profile = (ProfileFeedActivityV2) open(app, avatar::performClick);
        assertTrue(name + "'s profile", AppRun.advanceUntil(() -> profile.header != null && profile.header.userNameText.getText().toString().equals(name)
                && !profile.header.followButton.isProgressing() && !profile.presenter.loadingFriends.get()));
        return profile.header;
    }

    private static android.app.Activity open(Application app, Runnable opener) throws Exception {
        opener.run();
        return AppRun.startNext(app);
    }
}
