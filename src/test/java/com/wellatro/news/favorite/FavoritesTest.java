package com.wellatro.news.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.view.ProfileBottomTabView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

/**
 * Job "Favorites": a signed-in user saves two stories from their article pages (the bottom bar's
 * favourite button, interact/like-news); the "me" tab's Favorites entry opens the favourites list,
 * which the server fills (interact/get-like) with both, the latest first. In manage mode a delete
 * with nothing picked is refused; the picked one is taken away on the server and leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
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
    public void saveTwoStoriesAndListThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        View root = home.getWindow().getDecorView();
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> AppRun.storyCard(root) != null));
        RecyclerView feed = (RecyclerView) AppRun.storyCard(root).itemView.getParent();
        List<Card> stories = new ArrayList<>();
        while (stories.size() < 2) {
            assertTrue("another story card in the feed", AppRun.advanceUntil(() -> nextStory(feed, stories) != null));
            NewsBaseViewHolder<?, ?> holder = nextStory(feed, stories);
            holder.itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            NewsActivity article = (NewsActivity) AppRun.startNext(app);
            assertTrue("article loaded", AppRun.advanceUntil(() -> article.mCard != null && article.mCard.isFetched()));
            article.findViewById(R.id.button_favorite).performClick();
            assertTrue("saved", AppRun.advanceUntil(() -> article.mCard.isLike));
            stories.add((Card) holder.item);
        }
        assertEquals(2, stories.size());

        // The "me" tab's Favorites entry.
        AppRun.find(root, ProfileBottomTabView.class).performClick();
        RecyclerView page = home.findViewById(R.id.profile_recycler);
        assertTrue("Favorites entry", AppRun.advanceUntil(() -> {
            page.scrollToPosition(1);
            return AppRun.viewWithText(page, "Favorites") != null;
        }));
        View entry = AppRun.viewWithText(page, "Favorites");
        while (!(entry.getParent() instanceof RecyclerView)) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        Activity list = AppRun.startNext(app);
        assertTrue(list instanceof FavoritesListActivity);
        assertTrue("both stories listed, the latest first", AppRun.advanceUntil(() -> {
            List<String> titles = rowTitles(list);
            return titles.size() == 2 && titles.get(0).equals(stories.get(1).title) && titles.get(1).equals(stories.get(0).title);
        }));

        // Manage: delete with nothing picked is refused; the latest one is taken away.
        list.findViewById(R.id.edit_button).performClick();
        list.findViewById(R.id.favorite_list_remove_text_view).performClick();
        assertEquals("请先选择收藏", AppRun.toastText());
        RecyclerView rows = list.findViewById(R.id.favorites_list);
        rows.getChildAt(0).performClick();
        list.findViewById(R.id.favorite_list_remove_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_right_btn).performClick();
        assertTrue("only the first story is left", AppRun.advanceUntil(() -> rowTitles(list).equals(List.of(stories.get(0).title))));
    }

    /** A shown story card of the feed that is not among these, scrolling on when there is none. */
    private static NewsBaseViewHolder<?, ?> nextStory(RecyclerView feed, List<Card> seen) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            RecyclerView.ViewHolder h = feed.getChildViewHolder(feed.getChildAt(i));
            if (h instanceof NewsBaseViewHolder && ((NewsBaseViewHolder<?, ?>) h).item instanceof Card
                    && seen.stream().noneMatch(c -> c.id.equals(((Card) ((NewsBaseViewHolder<?, ?>) h).item).id))) {
                return (NewsBaseViewHolder<?, ?>) h;
            }
        }
        feed.scrollBy(0, feed.getHeight() / 2);
        return null;
    }

    /** The titles of the favourites list's rows, top down. */
    private static List<String> rowTitles(Activity list) {
        RecyclerView rows = list.findViewById(R.id.favorites_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.favorite_list_normal_news_title_text_view)).getText().toString());
        }
        return titles;
    }
}
