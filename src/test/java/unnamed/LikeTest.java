package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.news.AppRun;
import com.wellatro.protocal.ServiceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * Job "Like, thumbs-up": the article page's thumbs-up, as its web page asks the app for it
 * (HybridAdapter hands service "thumbsUp", action "thumbsUpNews" to ServiceManager, which runs
 * ThumbActionHandler); the app tells the server (interact/thumbsup-news) and the thumbs-up count
 * the server keeps for the article goes up by one.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeTest {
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
    public void thumbsUpCountsOnServer() throws Exception {
        // The app signs in as a guest at start; the vote needs that account.
        assertTrue("guest account", AppRun.advanceUntil(() -> UserDataStore.getInstance().getAccount().userId > 0));
        String docid = firstDocId();
        int before = upCount(docid);

        JSONObject params = new JSONObject().put("docId", docid).put("channelId", "");
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        ServiceManager.getInstance().callService("thumbsUp", new JsonBundle("native-hybrid", "thumbsUpNews", params, null))
                .subscribe(answer::set);
        assertTrue("answer to the page", AppRun.advanceUntil(() -> answer.get() != null));
        assertEquals(before + 1, upCount(docid));
    }

    /** The stand-in's first document. */
    private static String firstDocId() throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/documents.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()
                    .get(0).getAsJsonObject().get("docid").getAsString();
        }
    }

    /** The thumbs-up count the server keeps for the document (contents/content). */
    private static int upCount(String docid) throws Exception {
        try (InputStream in = new URL(System.getProperty("news.api.base") + "contents/content?docid=" + docid).openStream()) {
            JsonObject doc = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("documents").get(0).getAsJsonObject();
            return doc.has("up") ? doc.get("up").getAsInt() : 0;
        }
    }
}
