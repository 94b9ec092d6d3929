package com.wellatro.news.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;

/**
 * Job "Developer / QA tools": the test hub (opened by its launch intent; the settings row that
 * opens it shows only on the test server) has one tab a test module; on the info tab the version
 * row opens the version page, which names the API server the app talks to now.
 */
@RunWith(RobolectricTestRunner.class)
public class DevToolsTest {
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
    public void hubOpensVersionInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTestActivity hub = Robolectric.buildActivity(MainTestActivity.class, new Intent(app, MainTestActivity.class)).setup().get();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < hub.viewPager.getAdapter().getCount(); i++) {
            tabs.add(String.valueOf(hub.viewPager.getAdapter().getPageTitle(i)));
        }
        assertEquals(List.of("新闻卡片", "网络", "基本信息", "广告", "日志", "插件", "其他"), tabs);
        assertTrue("pages have room", hub.viewPager.getHeight() > 0);

        hub.tabLayout.getTabAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().isShown() && AppRun.viewWithText(f.getView(), "内部版本信息") != null)
                .findFirst().orElseThrow(() -> new AssertionError("info tab")).getView();
        AppRun.tapText(page, "内部版本信息");
        InternalVersionInfoActivity info = (InternalVersionInfoActivity) AppRun.startNext(app);
        ListView list = info.getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        assertTrue(rows.toString(), rows.contains("当前API: " + ApiRequest.getBaseUrl()));
        assertTrue(ApiRequest.getBaseUrl().startsWith("http://127.0.0.1:" + port + "/"));

        // The push template page: the app carries no push.json, so no payload is there to send.
        TestPushTemplateActivity push = Robolectric.buildActivity(TestPushTemplateActivity.class, new Intent(app, TestPushTemplateActivity.class)).setup().get();
        AppRun.runFrames(() -> false, 1000);
        push.findViewById(R.id.submit).performClick();
        assertEquals("no push data", AppRun.toastText());
    }
}
