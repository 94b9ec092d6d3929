package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FontSizeManager;
import unnamed.WebNewsBridge;

/**
 * Job "In-app web pages": the article page (on the app's own host, which the hybrid config
 * trusts) asks its JS bridge to open the story's original page (news.link); HipuWebViewActivity
 * opens it in its web fragment, with the reader's font size appended to the address. That page is
 * on another host, so its own call to the same bridge method is refused; the close button ends
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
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
    public void articleLinkOpensWebPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View root = AppRun.startHome(app).getWindow().getDecorView();
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> AppRun.storyCard(root) != null));
        RecyclerView.ViewHolder card = AppRun.storyCard(root);
        String original = ((Card) ((NewsBaseViewHolder<?, ?>) card).item).url;
        card.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsActivity article = (NewsActivity) AppRun.startNext(app);
        assertTrue("article loaded", AppRun.advanceUntil(() -> article.mContentView != null && article.mContentView.getNewsContentView() != null
                && article.mContentView.getNewsContentView().webViewCard != null
                && article.mContentView.getNewsContentView().webViewCard.contentJson != null));

        WebNewsBridge articleBridge = (WebNewsBridge) shadowOf(article.mContentView.getNewsContentView().getWebView()).getJavascriptInterface("news");
        articleBridge.link(original);
        HipuWebViewActivity web = (HipuWebViewActivity) AppRun.startNext(app);
        YdWebViewFragment fragment = web.mWebFragment;
        String loaded = shadowOf(fragment.webView).getLastLoadedUrl();
        Uri uri = Uri.parse(loaded);
        assertEquals(Uri.parse(original).getQueryParameter("docid"), uri.getQueryParameter("docid"));
        assertTrue(loaded.startsWith(original));
        assertEquals(String.valueOf(FontSizeManager.getFontSizeLevel() + 1), uri.getQueryParameter("wellatro_fs"));
        assertTrue("page has room on screen", fragment.getView().getHeight() > 0);

        // The original page is on the stand-in's host, which the config does not list.
        WebNewsBridge pageBridge = (WebNewsBridge) shadowOf(fragment.webView).getJavascriptInterface("news");
        pageBridge.link(original);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a foreign page may not open pages", shadowOf(app).getNextStartedActivity());

        web.findViewById(R.id.closeBtn).performClick();
        assertTrue(web.isFinishing());
    }
}
