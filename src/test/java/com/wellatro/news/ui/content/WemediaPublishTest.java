package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ProfileLineManager;
import unnamed.UserDataStore;

/**
 * Job N47, publishing as a we-media author: the start-up report names the we-media editor's page
 * (yidianhao); the signed-in user's "me" tab We-media entry opens it in WmPublishWebActivity with
 * his session; when the page reports its edit state, the editor's format bar shows it, and a tap
 * on a format button sends the new state back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WemediaPublishTest {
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
    public void editorOpensWithSessionAndFormats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        RecyclerView page = AppRun.openMeTab(home);
        // The entry is named for creating one while the account has no we-media yet.
        NaviProfileLineData line = new NaviProfileLineData();
        line.setType("manage_wemedia");
        line.setName("We-media");
        ProfileLineManager.getInstance().fixWemediaName(line);
        assertTrue("We-media entry", AppRun.advanceUntil(() -> {
            page.scrollBy(0, 100);
            return AppRun.viewWithText(page, line.getName()) != null;
        }));
        View entry = AppRun.viewWithText(page, line.getName());
        while (!(entry.getParent() instanceof RecyclerView)) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        WmPublishWebActivity editor = (WmPublishWebActivity) AppRun.startNext(app);
        Uri loaded = Uri.parse(shadowOf(editor.mWebFragment.webView).getLastLoadedUrl());
        assertEquals("/Website/wemedia/editor", loaded.getPath());
        String session = UserDataStore.getInstance().getAccountKey().replace("JSESSIONID=", "");
        assertFalse(session.isEmpty());
        assertEquals(session, loaded.getQueryParameter("sid"));

        EnhancedJsInterface bridge = (EnhancedJsInterface) shadowOf(editor.mWebFragment.webView).getJavascriptInterface("container");
        bridge.editStateChange(new JSONObject().put("enable", true).put("blod", true).toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.functionBar.isShown());
        assertTrue(editor.boldButton.isSelected());
        assertFalse(editor.italicButton.isSelected());

        editor.findViewById(R.id.iv_web_icon_italic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sent = shadowOf(editor.mWebFragment.webView).getLastEvaluatedJavascript();
        String state = sent.substring(sent.indexOf("HB_setEditInfo('") + 16, sent.indexOf("');"));
        JSONObject format = new JSONObject(state);
        assertTrue(format.getBoolean("bold"));
        assertTrue(format.getBoolean("italic"));
        assertFalse(format.getBoolean("blockQuote"));
    }
}
