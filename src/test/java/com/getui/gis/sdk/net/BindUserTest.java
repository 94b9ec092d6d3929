package com.getui.gis.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.getui.gis.sdk.core.SdkConfig;
import com.getui.gtc.server.ServerManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The GeTui identity SDK's bind request (job S26): built by BindUserRequest.Builder and posted by
 * RequestSender to the server that ServerManager holds for the key, here a local MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindUserTest {
    private static final String KEY = "gis.bind";
    private static final String URL = "http://%s/api/bind";

    private MockWebServer server;
    private String host;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        host = "127.0.0.1:" + server.getPort();
        ServerManager.confirmServer(KEY, host);
    }

    @After
    public void tearDown() throws Exception {
        SdkConfig.enabled = true;
        ServerManager.switchServer(KEY, host);
        server.shutdown();
    }

    @Test
    public void bindUser_postsTheDeviceAndUserAndReturnsTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":\"ok\"}"));
        String body = new BindUserRequest.Builder().setAppId("app-1").setGiCid("cid-3").setGiUid("uid-9")
                .setPhoneModel("PX1").setPkg("com.example").setGiVersion("2.1.0").build().toJson().toString();

        assertEquals("{\"result\":\"ok\"}", RequestSender.sendRequest(KEY, URL, body, null, null, null));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/bind", request.getPath());
        assertEquals("close", request.getHeader("Connection"));
        JSONObject sent = new JSONObject(request.getBody().readUtf8());
        assertEquals("bind_user", sent.getString("action"));
        assertEquals("uid-9", sent.getJSONObject("data").getString("giuid"));
        assertEquals("app-1", sent.getJSONObject("data").getString("app_id"));
    }

    @Test
    public void answerWithoutResultKeys_dropsTheServerAndGivesNull() {
        server.enqueue(new MockResponse().setBody("{\"other\":1}"));

        assertNull(RequestSender.sendRequest(KEY, URL, "{}", null, null, null));
        assertNull(ServerManager.getServer(KEY));
    }

    @Test
    public void sdkSwitchedOff_sendsNothing() {
        SdkConfig.enabled = false;

        assertNull(RequestSender.sendRequest(KEY, URL, "{}", null, null, null));
        assertEquals(0, server.getRequestCount());
    }
}
