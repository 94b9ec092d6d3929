package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.card.OperationCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;


/**
 * Opening an article: a click on a story card of the home feed starts NewsActivity with the card
 * (as NewsListCardPresenter.startNewsActivity builds it); the page asks the stand-in for the
 * document (contents/content) and shows its title and body. A story that the server lacks shows
 * the page's empty tip. The article body lies on the screen with a real height, and swiping up
 * brings the operation row under it into view. A video story opens its page with the video over it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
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
    public void openArticleFromFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppRun.startHome(app);
        View root = home.getWindow().getDecorView();
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> AppRun.storyCard(root) != null));
        RecyclerView.ViewHolder card = AppRun.storyCard(root);
        String docId = ((Card) ((NewsBaseViewHolder<?, ?>) card).item).id;
        card.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity article = AppRun.startNext(app);
        assertTrue("article page", article instanceof NewsActivity);
        JsonObject doc = AppRun.document(docId);
        String title = doc.get("title").getAsString();
        String body = doc.get("content").getAsString();
        String firstParagraph = body.substring(body.indexOf("<p>") + 3, body.indexOf("</p>"));
        // Robolectric renders no web page: what the page shows is the document that the article
        // web view is handed (WebViewCard.loadContent's HB_SetContentData data), once the
        // stand-in's contents/content answer has come in.
        NewsActivity page = (NewsActivity) article;
        assertTrue("the document's title and body handed to the article page", AppRun.advanceUntil(() -> {
            String shown = shownDocument(page);
            return shown != null && shown.contains(title) && shown.contains(firstParagraph);
        }));
        assertTrue("article page opened in the web view", shadowOf(page.mContentView.getNewsContentView().getWebView())
                .getLastLoadedUrl().equals(page.mContentView.getNewsContentView().webViewCard.articleUrl));
        assertFalse("no empty tip over a story", page.emptyBackground.isShown());

        // The page lays out as a reader sees it: the article body takes room on the screen, between
        // the toolbar and the bottom bar, and a finger swiping up brings the operation row (share,
        // thumbs-up, reward) under the story into view.
        View screen = page.getWindow().getDecorView();
        Rect shownBody = new Rect();
        // (Robolectric's web view takes no frame of its own: its measured size and the frame that
        // holds it show the room it is given.)
        View webView = page.mContentView.getWebView();
        assertTrue("the article body measured", webView.getMeasuredHeight() > 0 && webView.getMeasuredWidth() > 0);
        assertTrue("the article body is on the screen",
                ((View) webView.getParent()).getGlobalVisibleRect(shownBody) && shownBody.height() > 0);
        assertTrue("the article body within the screen " + shownBody, shownBody.top >= 0 && shownBody.bottom <= screen.getHeight());
        assertTrue("the bottom bar on the screen", page.bottomBar3.isShown() && page.bottomBar3.getHeight() > 0);
        assertTrue("the operation row shown by swiping up", AppRun.advanceUntil(() -> {
            View row = operationRow(page);
            Rect shown = new Rect();
            if (row != null && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight()) {
                return true;
            }
            AppRun.swipeUp(page, page.mContentView);
            return false;
        }));

        // A story the server does not have (opened by its id, as links and pushes open stories):
        // the page says so instead of showing a blank page.
        NewsActivity.launchActivity(page, "D999", Card.PageType.News, 0, null, null);
        NewsActivity missing = (NewsActivity) AppRun.startNext(app);
        assertTrue("the empty tip", AppRun.advanceUntil(() -> missing.emptyBackground.isShown()));
        assertTrue(AppRun.shownTexts(missing.emptyBackground).contains(app.getString(com.oppo.news.R.string.no_content_and_retry)));

        // A tap on the feed's video story (D007) opens its page, whose video fragment plays it with the
        // page's video helper, over the story.
        View[] video = new View[1];
        assertTrue("the video card in the feed", AppRun.advanceUntil(() -> (video[0] = videoTitle(root, "D007")) != null));
        video[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsActivity videoPage = (NewsActivity) AppRun.startNext(app);
        assertTrue("the video fragment", AppRun.advanceUntil(() -> videoPage.videoNewsFragment != null && videoPage.videoNewsFragment.isAdded()));
        assertTrue("given the page's helper", videoPage.videoNewsFragment.getPresenter() == NewsActivity.getVideoPresenter(videoPage));
        assertTrue("the video on the page", AppRun.advanceUntil(() -> videoPage.videoNewsFragment.getView().getHeight() > 0));
    }

    /** The title of the shown video card of this story under v, the feed scrolled on while it is not there; null before. */
    private static View videoTitle(View v, String docId) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                if (h instanceof VideoLiveBaseViewHolder && docId.equals(((VideoLiveBaseViewHolder<?>) h).card.id)) {
                    return ((VideoLiveBaseViewHolder<?>) h).titleView;
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = videoTitle(((ViewGroup) v).getChildAt(i), docId);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The operation row's view once the list under the article has laid it out; null before. */
    private static View operationRow(NewsActivity page) {
        CommentRecyclerView list = page.mContentView.getNewsContentView().commentRecyclerView;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof OperationCard) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A finger drag up over the middle of v by a third of its height, held still before it lifts
     * (no fling), handed to the page as the window hands it on.
     */

    private static String shownDocument(NewsActivity page) {
        if (page.mContentView == null || page.mContentView.getNewsContentView() == null
                || page.mContentView.getNewsContentView().webViewCard == null) {
            return null;
        }
        return page.mContentView.getNewsContentView().webViewCard.contentJson;
    }
}
