package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.wellatro.news.HipuService;
import com.wellatro.news.data.PushData;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helper of the push-template test screen (TestPushTemplateActivity): reads the test payloads
 * (push.json from the assets or from a test folder) and delivers a chosen payload as if it had come
 * in on the chosen push channel, through HipuService like the real push receivers do. The test
 * folder is named nowhere in the tree: the plainest choice is "push_test" in the app's external
 * files directory.
 */
public class PushTestHelper {
    private static final PushTestHelper instance = new PushTestHelper();

    public static PushTestHelper getInstance() {
        return instance;
    }

    /** The platform code HipuService reports for a channel name (0 where it knows none). */
    private static int platformOf(String channel) {
        if ("umeng2".equals(channel)) {
            return 1;
        } else if ("xiaomi".equals(channel)) {
            return 2;
        } else if ("hms".equals(channel)) {
            return 8;
        } else if ("oppo".equals(channel)) {
            return 9;
        } else if ("getui2".equals(channel)) {
            return 10;
        }
        return 0;
    }

    /**
     * Hands the payload to HipuService as a push of the channel. Notification (0) and pass-through
     * (1) messages both end there in this app, which then shows the notification.
     */
    public void sendTestPush(Activity activity, String channel, int messageType, JSONObject payload) {
        PushData data = payload == null ? null : PushData.fromJson(payload);
        if (data == null) {
            Toast.makeText(activity, "no push data", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, HipuService.class);
        intent.putExtra("push_data", data);
        intent.putExtra("service_type", 10);
        intent.putExtra("push_platform", platformOf(channel));
        HipuService.launchService(activity, intent);
    }

    /** The test folder (created if needed), or null when external storage is not available. */
    public String getTestDataDir() {
        File base = ContextHolder4.getContext().getExternalFilesDir(null);
        if (base == null) {
            return null;
        }
        File dir = new File(base, "push_test");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    public String readFile(String path) throws IOException {
        return readAll(new FileInputStream(path));
    }

    public String readAsset(String name) throws IOException {
        Context context = ContextHolder4.getContext();
        return readAll(context.getAssets().open(name));
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("utf-8");
        } finally {
            in.close();
        }
    }
}
