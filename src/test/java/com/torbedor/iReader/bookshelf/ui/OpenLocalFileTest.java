package com.torbedor.iReader.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Job R06, open a file from another app: another app hands the phone a VIEW of a local TXT file;
 * the reader's shelf screen takes it (its intent filter) and opens the file in the reading
 * screen. A VIEW of a file that is not there opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLocalFileTest {
    private static int port;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
    public void viewOfTxtFileOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        shadowOf(app).grantPermissions(unnamed.PermissionUtil2.PHONE_PERMISSIONS);
        File file = tmp.newFile("Harbour Lights.txt");
        Files.write(file.toPath(), "Chapter 1 The Pier\nThe ferry came in after dark with its lamps lit.\n"
                .getBytes(StandardCharsets.UTF_8));

        open(app, new File(tmp.getRoot(), "gone.txt"));
        AppRun.runFrames(() -> false, 2000);
        assertNull("nothing to open", shadowOf(app).getNextStartedActivity());

        open(app, file);
        assertTrue("the reading screen started", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent read = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_BookBrowser_TXT.class.getName(), read.getComponent().getClassName());
        assertEquals(file.getCanonicalPath(), read.getStringExtra(Activity_BookBrowser_TXT.KEY_FILE_PATH));
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, read).setup().get();
        assertTrue(AppRun.shownTexts(reader.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.contains("The ferry came in after dark")));
    }

    /** Hands the file to the phone as another app would: the app that takes the VIEW gets it. */
    private static void open(Application app, File file) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/plain");
        List<ResolveInfo> takers = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, takers.size());
        assertEquals(ActivityBookShelf.class.getName(), takers.get(0).activityInfo.name);
        view.setClassName(app, takers.get(0).activityInfo.name);
        Robolectric.buildActivity(ActivityBookShelf.class, view).setup();
    }
}
