package com.torbedor.iReader.fileDownload;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.NetRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.DownloadUtils;

/**
 * Loads the store's list of downloads of a kind (1 fonts, 7 apps offered for download): the
 * answer {"code": 0, "body": {"list": [item, ...]}} has the store's download items (downloadurl,
 * filename_apk, softname, softicon, size, version, ...). App items become app download records
 * (see DownloadUtils.parseDownloadInfo); font items go to the font folder. The records are handed
 * to the listener, marked as started by the app itself when auto is set.
 */
public class DownloadListLoader implements CancelableDownload {

    public static final int TYPE_FONT = 1;

    /** Receives the records of a loaded list (never null; empty when the list could not be had). */
    public interface OnListLoadedListener {
        void onListLoaded(int type, ArrayList<DownloadTask> list);
    }

    private final OnListLoadedListener mListener;
    private NetRequest mRequest;
    private volatile boolean mCancelled;

    public DownloadListLoader(OnListLoadedListener listener) {
        mListener = listener;
    }

    public void request(final int type, final boolean auto) {
        NetRequest request = new NetRequest();
        mRequest = request;
        request.setListener(new HttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest task, int event, Object data) {
                if (event == 0) {
                    deliver(type, new ArrayList<DownloadTask>());
                } else if (event == 5) {
                    deliver(type, parse(String.valueOf(data), type, auto));
                }
            }
        });
        request.get3(URL.appendURLParam(URL.URL_DOWNLOAD_LIST + "&type=" + type));
    }

    /** Calls off the running request; its list is not delivered. */
    @Override
    public void cancel() {
        mCancelled = true;
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    private void deliver(int type, ArrayList<DownloadTask> list) {
        if (mListener != null && !mCancelled) {
            mListener.onListLoaded(type, list);
        }
    }

    private static ArrayList<DownloadTask> parse(String answer, int type, boolean auto) {
        ArrayList<DownloadTask> tasks = new ArrayList<>();
        try {
            JSONObject reply = new JSONObject(answer);
            JSONObject body = reply.optJSONObject("body");
            JSONArray list = reply.optInt("code", -1) == 0 && body != null ? body.optJSONArray("list") : null;
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                DownloadTask task = type == TYPE_FONT ? parseFont(item) : DownloadUtils.parseDownloadInfo(item);
                if (task != null) {
                    task.autoDownload = auto;
                    tasks.add(task);
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        return tasks;
    }

    private static DownloadTask parseFont(JSONObject item) {
        String url = item.optString("downloadurl");
        String fileName = item.optString("filename_apk");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName) || fileName.contains("/")) {
            return null;
        }
        return new DownloadTask(TYPE_FONT, PATH.getFontDir() + fileName, url, item.optString("softicon"),
                fileName, item.optString("size"), item.optDouble("version", 0), item.optString("softname"), true);
    }
}
