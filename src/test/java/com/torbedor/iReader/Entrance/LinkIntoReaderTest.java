package com.torbedor.iReader.Entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job R07, a link into the reader: a link ireader://app/showdetail?bookid=... (as a web page or
 * a share hands it to the phone) goes to the reader's shelf screen, which opens the store page of
 * that book; the stand-in serves the page of that book. A link without a book id opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkIntoReaderTest {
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
    public void detailLinkOpensTheBookPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        shadowOf(app).grantPermissions(unnamed.PermissionUtil2.PHONE_PERMISSIONS);

        follow(app, "ireader://app/showdetail?from=share");
        AppRun.runFrames(() -> false, 2000);
        assertNull("no book, no page", shadowOf(app).getNextStartedActivity());
        follow(app, "ireader://app/openurl?url=" + Uri.encode("https://elsewhere.example/page"));
        AppRun.runFrames(() -> false, 2000);
        assertNull("a page off the reader's server is not opened", shadowOf(app).getNextStartedActivity());

        follow(app, "ireader://app/showdetail?bookid=11002&from=share");
        assertTrue("the store page started", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityOnline.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertNotNull(url);
        assertEquals("11002", Uri.parse(url).getQueryParameter("bid"));
        ActivityOnline online = Robolectric.buildActivity(ActivityOnline.class, page).setup().get();
        assertNotNull(online);
        assertTrue(AppRun.page(url).contains("Orchard Street"));
    }

    /** The phone hands the link to the app whose screen takes it. */
    private static void follow(Application app, String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> takers = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, takers.size());
        assertEquals(ActivityBookShelf.class.getName(), takers.get(0).activityInfo.name);
        view.setClassName(app, takers.get(0).activityInfo.name);
        Robolectric.buildActivity(ActivityBookShelf.class, view).setup();
    }
}
