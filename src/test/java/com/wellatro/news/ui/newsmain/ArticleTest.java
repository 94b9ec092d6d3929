package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Opening an article: a click on a story card of the home feed starts NewsActivity with the card
 * (as NewsListCardPresenter.startNewsActivity builds it); the page asks the stand-in for the
 * document (contents/content) and shows its title and body.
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
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, UserGuideActivity.class)).setup().get();
        assertTrue("privacy dialog", AppRun.advanceUntil(() -> {
            Object f = guide.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        }));
        ((DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("PrivacyDialog")).getDialog()
                .findViewById(R.id.txv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity home;
        do {
            home = AppRun.startNext(app);
            assertNotNull("no home screen started", home);
        } while (!(home instanceof NavibarHomeActivity));
        View root = home.getWindow().getDecorView();
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> storyCard(root) != null));
        RecyclerView.ViewHolder card = storyCard(root);
        String docId = ((Card) ((NewsBaseViewHolder<?, ?>) card).item).id;
        card.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity article = AppRun.startNext(app);
        assertTrue("article page", article instanceof NewsActivity);
        JsonObject doc = document(docId);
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
    }

    private static String shownDocument(NewsActivity page) {
        if (page.mContentView == null || page.mContentView.getNewsContentView() == null
                || page.mContentView.getNewsContentView().webViewCard == null) {
            return null;
        }
        return page.mContentView.getNewsContentView().webViewCard.contentJson;
    }

    /** The first shown feed card that opens as an article (a story card bound to a document). */
    private static RecyclerView.ViewHolder storyCard(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                if (h instanceof NewsBaseViewHolder && ((NewsBaseViewHolder<?, ?>) h).item instanceof Card) {
                    return h;
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView.ViewHolder h = storyCard(((ViewGroup) v).getChildAt(i));
                if (h != null) {
                    return h;
                }
            }
        }
        return null;
    }

    /** The stand-in's document with this id. */
    private static JsonObject document(String docId) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/documents.json")) {
            for (JsonElement d : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                if (docId.equals(d.getAsJsonObject().get("docid").getAsString())) {
                    return d.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no document " + docId);
    }
}
