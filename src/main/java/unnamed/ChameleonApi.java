package unnamed;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The app's side of the Chameleon layout engine: asks the server which template resource
 * version (cpv) is the newest for this client, hands that version to the engine's
 * ResourceUpdateManager, and downloads resource zips for the engine (getPlugin()). Optional
 * callbacks report the API answer and the download results (the Chameleon test page shows them);
 * they are called on a background thread.
 */
public class ChameleonApi {
    /** API version sent with the request, as the rest of the news API. */
    public static final String API_VERSION = "030300";

    public static volatile ChameleonApi instance;

    public ApiCallback apiCallback;
    public ResourceDownloadCallback downloadCallback;
    public Disposable pendingCheck;
    public OkHttpClient httpClient = new OkHttpClient();

    /** Downloads resource zips for the engine; see CacheStorage. */
    public final CacheStorage plugin = new CacheStorage() {
        @Override
        public void download(final String url, final String path,
                             final ResourceDownloader.DownloadListener listener) {
            httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onDownloadFailed(url, e.getMessage(), listener);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful() || response.body() == null) {
                            onDownloadFailed(url, "HTTP " + response.code(), listener);
                            return;
                        }
                        File file = new File(path);
                        if (file.getParentFile() != null) {
                            file.getParentFile().mkdirs();
                        }
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        } finally {
                            out.close();
                            in.close();
                        }
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        ResourceDownloadCallback callback = downloadCallback;
                        if (callback != null) {
                            callback.onDownloadSuccess(url, file);
                        }
                    } catch (IOException e) {
                        onDownloadFailed(url, e.getMessage(), listener);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    };

    public static ChameleonApi getInstance() {
        if (instance == null) {
            synchronized (ChameleonApi.class) {
                if (instance == null) {
                    instance = new ChameleonApi();
                }
            }
        }
        return instance;
    }

    public CacheStorage getPlugin() {
        return plugin;
    }

    public void setApiCallback(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    public void setDownloadCallback(ResourceDownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    /**
     * Asks the server for the newest template resource for the current version; the answer
     * (keys version, url, md5) goes to the engine's update manager, which downloads and installs
     * the zip when the version differs from the installed one.
     */
    public void checkUpdate() {
        if (pendingCheck != null && !pendingCheck.isDisposed()) {
            return;
        }
        pendingCheck = ApiClient.create(CpvMaxApi.class)
                .getCpvMax(API_VERSION, AppConfig.getInstance().getAppId(),
                        TemplateResourceManager.getInstance().getVersion())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        ApiCallback callback = apiCallback;
                        if (callback != null) {
                            callback.onSuccess(json);
                        }
                        String version = json.optString("version");
                        if (!TextUtils.isEmpty(version)) {
                            TemplateResourceManager.getInstance().cacheManager.applyRemoteVersion(
                                    new RemoteResource(json.optString("url"), version, json.optString("md5")));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ApiCallback callback = apiCallback;
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
    }

    /** Stops a running check and drops the callbacks (the app is terminating). */
    public void release() {
        if (pendingCheck != null) {
            pendingCheck.dispose();
            pendingCheck = null;
        }
        apiCallback = null;
        downloadCallback = null;
    }

    public final void onDownloadFailed(String url, String reason, ResourceDownloader.DownloadListener listener) {
        if (listener != null) {
            listener.onFailure();
        }
        ResourceDownloadCallback callback = downloadCallback;
        if (callback != null) {
            callback.onDownloadFail(url, reason);
        }
    }

    /** Hears the server's answer to checkUpdate. */
    public interface ApiCallback {
        void onSuccess(JSONObject jsonObject);

        void onError(Throwable throwable);
    }

    /** Hears how a resource download ended: the url and the saved file, or the reason. */
    public interface ResourceDownloadCallback {
        void onDownloadSuccess(String url, File file);

        void onDownloadFail(String url, String reason);
    }
}
