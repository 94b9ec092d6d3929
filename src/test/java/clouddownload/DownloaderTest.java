package clouddownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The download with CDN fallback (job S31) on a server error: a download whose host answers
 * 503 is handed to its CDN switch, which asks again (the same host while the cloud config names
 * no backup) from where the file stands, and the file lands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloaderTest {

    @Test
    public void serverErrorSwitchesAndTheDownloadFinishes() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody("chapter one"));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book.epub");
        boolean[] finished = new boolean[1];
        Downloader downloader = new Downloader();
        downloader.init(server.url("/book.epub").toString(), file.getPath(), 0, true);
        downloader.enableSwitchCdn(true);
        downloader.setFileType("epub");
        downloader.addDownloadListener(new Downloader.DownloadListener2() {
            public void onUpdate(DownloadInfo2 info) {
            }

            public void onError(String message) {
            }

            public void onPause() {
            }

            public void onCancel() {
            }

            public void onFinish() {
                finished[0] = true;
            }
        });

        downloader.start();

        long end = System.currentTimeMillis() + 10_000;
        while (!finished[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("download finished", finished[0]);
        assertEquals("chapter one", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        server.takeRequest(1, TimeUnit.SECONDS);
        RecordedRequest again = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("bytes=0-", again.getHeader("Range"));
        assertEquals(1, downloader.retryCount);
        server.shutdown();
    }
}
