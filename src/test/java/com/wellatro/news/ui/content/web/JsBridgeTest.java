package com.wellatro.news.ui.content.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import unnamed.WebNewsBridge;

/**
 * Job "Web pages calling native features": the article page (the app's own page) keeps a value in
 * the app's page storage through its bridge ("container", EnhancedJsInterface) and reads it back,
 * names the page's header in its toolbar, and opens a channel's page through it; a page on a host that the config does not list can
 * neither read that value nor open a channel; only a page on a listed host gets the device location.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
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
    public void pageCallsNativeFeatures() throws Exception {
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
        EnhancedJsInterface bridge = (EnhancedJsInterface) shadowOf(article.mContentView.getNewsContentView().getWebView())
                .getJavascriptInterface("container");

        bridge.putWebSpValue("lastTab", "travel");
        assertEquals("travel", bridge.getWebSpValue("lastTab"));

        // The article's web view gives the device location to a page on a listed host only.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Map<String, Boolean> located = new HashMap<>();
        WebChromeClient chrome = shadowOf(article.mContentView.getNewsContentView().getWebView()).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt("https://newsapp.example", (origin, allow, retain) -> located.put(origin, allow));
        chrome.onGeolocationPermissionsShowPrompt("https://elsewhere.example", (origin, allow, retain) -> located.put(origin, allow));
        assertEquals(Map.of("https://newsapp.example", true, "https://elsewhere.example", false), located);

        // The page's script names its header: the article switches to the web toolbar with that title.
        bridge.setArticleHeader("Travel desk", "undefined", "undefined");
        shadowOf(Looper.getMainLooper()).idle();
        TextView header = article.findViewById(R.id.addressBar_container).findViewById(R.id.txtTitle);
        assertEquals("Travel desk", header.getText().toString());
        assertEquals(View.VISIBLE, header.getVisibility());

        bridge.launchChannel("c1010", "Travel");
        shadowOf(Looper.getMainLooper()).idle();
        SingleNormalChannelPageActivity page = (SingleNormalChannelPageActivity) AppRun.startNext(app);
        assertEquals("Travel", ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
        String metro = AppRun.document("D002").get("title").getAsString();
        assertTrue("the channel's stories", AppRun.advanceUntil(() -> AppRun.shownTexts(page.getWindow().getDecorView()).contains(metro)));
        AppRun.closeScreen(page);

        // The story's original page is on the stand-in's host, which the config does not list.
        ((WebNewsBridge) shadowOf(article.mContentView.getNewsContentView().getWebView()).getJavascriptInterface("news")).link(original);
        HipuWebViewActivity web = (HipuWebViewActivity) AppRun.startNext(app);
        EnhancedJsInterface foreign = (EnhancedJsInterface) shadowOf(web.mWebFragment.webView).getJavascriptInterface("container");
        assertEquals("", foreign.getWebSpValue("lastTab"));
        try {
            foreign.launchChannel("c1010", "Travel");
            throw new AssertionError("a foreign page opened a channel");
        } catch (IllegalStateException refused) {
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
