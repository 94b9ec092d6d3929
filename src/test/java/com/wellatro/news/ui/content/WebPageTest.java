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
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FontSizeManager;
import unnamed.ThemeCenterFragment;
import unnamed.WebNewsBridge;

/**
 * Job "In-app web pages": the article page (on the app's own host, which the hybrid config
 * trusts) asks its JS bridge to open the story's original page (news.link); HipuWebViewActivity
 * opens it in its web fragment, with the reader's font size appended to the address. That page is
 * on another host, so its own call to the same bridge method is refused; the close button ends
 * the page. The article's script opens a topic (launchTopic): TopicWebActivity loads it with the
 * font size too. A link tapped on a stock's quote page (opened from the Themes tab's page) opens
 * in YdWebViewActivity.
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
        NavibarHomeActivity home = AppRun.startHome(app);
        View root = home.getWindow().getDecorView();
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

        String topic = "http://127.0.0.1:" + port + "/Website/contents/page?docid=D002";
        ((EnhancedJsInterface) shadowOf(article.mContentView.getNewsContentView().getWebView()).getJavascriptInterface("container")).launchTopic(topic);
        TopicWebActivity topicPage = (TopicWebActivity) AppRun.startNext(app);
        String topicLoaded = shadowOf(topicPage.mWebFragment.webView).getLastLoadedUrl();
        assertTrue(topicLoaded.startsWith(topic));
        assertEquals(String.valueOf(FontSizeManager.getFontSizeLevel() + 1), Uri.parse(topicLoaded).getQueryParameter("wellatro_fs"));

        View bar = home.findViewById(R.id.bottom_bar);
        assertTrue("themes tab", AppRun.advanceUntil(() -> AppRun.viewWithText(bar, "Themes") != null));
        AppRun.tapText(bar, "Themes");
        assertTrue("themes page", AppRun.advanceUntil(() -> home.getSupportFragmentManager().findFragmentByTag("THEME") instanceof ThemeCenterFragment
                && ((ThemeCenterFragment) home.getSupportFragmentManager().findFragmentByTag("THEME")).webFragment != null));
        YdWebViewFragment themes = ((ThemeCenterFragment) home.getSupportFragmentManager().findFragmentByTag("THEME")).webFragment;
        ((EnhancedJsInterface) shadowOf(themes.webView).getJavascriptInterface("container")).openStock("600519", "Highland Spirits", "c1003");
        StockThirdPartyInfoActivity stock = (StockThirdPartyInfoActivity) AppRun.startNext(app);
        String link = "http://127.0.0.1:" + port + "/Website/contents/page?docid=D005";
        assertTrue("the app takes the link", shadowOf(stock.webFragment.webView).getWebViewClient().shouldOverrideUrlLoading(stock.webFragment.webView, link));
        Activity[] next = new Activity[1];
        assertTrue("the linked page", AppRun.advanceUntil(() -> {
            try {
                next[0] = AppRun.startNext(app);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return next[0] instanceof YdWebViewActivity;
        }));
        YdWebViewActivity linked = (YdWebViewActivity) next[0];
        assertEquals(link, shadowOf(linked.webFragment.webView).getLastLoadedUrl());
        assertTrue("page has room on screen", linked.webFragment.getView().getHeight() > 0);
    }
}
