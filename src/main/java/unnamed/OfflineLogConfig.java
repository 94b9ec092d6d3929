package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The uploader of the statistics logs (SendOfflineLogHelper): posts a stored log file, or the
 * bytes of one log sent at once, to the news API, in the background. It is ready while the
 * network is up. The code that uses it does not name the path; it is taken under the API's
 * module/action scheme (NetworkFactory.getBaseUrl).
 */
public class OfflineLogConfig implements Uploader {

    public static final String PATH = "log/upload-offline-log";
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private static final OfflineLogConfig CONFIG = new OfflineLogConfig();

    private final OkHttpClient client = new OkHttpClient();

    public static OfflineLogConfig getConfig() {
        return CONFIG;
    }

    @Override
    public boolean isReady() {
        return ConnectivityUtil.isConnected();
    }

    /** The uploader's name, which LogUploadHelper keeps. */
    @Override
    public String getToken() {
        return "offline_log";
    }

    @Override
    public void uploadFile(final String fileName, final UploadCallback callback) {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String error;
                try {
                    error = post(readFile(new File(fileName)));
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                if (callback != null) {
                    if (error == null) {
                        callback.onSuccess(fileName);
                    } else {
                        callback.onFailure(error);
                    }
                }
            }
        });
    }

    @Override
    public void uploadBytes(final byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return;
        }
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String error = post(bytes);
                    if (error != null) {
                        LogUtil2.error("OfflineLogConfig", "log upload failed: " + error);
                    }
                } catch (Exception e) {
                    LogUtil2.error("OfflineLogConfig", "log upload failed: " + e);
                }
            }
        });
    }

    /** Posts the bytes; null when the server took them, else what went wrong. */
    private String post(byte[] bytes) throws Exception {
        Request request = new Request.Builder()
                .url(NetworkFactory.getBaseUrl() + PATH)
                .post(RequestBody.create(OCTET, bytes))
                .build();
        Response response = client.newCall(request).execute();
        try {
            return response.isSuccessful() ? null : "HTTP " + response.code();
        } finally {
            response.close();
        }
    }

    private static byte[] readFile(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
