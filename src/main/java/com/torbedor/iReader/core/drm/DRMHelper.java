package com.torbedor.iReader.core.drm;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.NetRequest;

import org.json.JSONObject;

/**
 * Synchronises the DRM clock with the reader's server: licences (tokens) of audio and comic
 * chapters are checked against the server's time, not the phone's. The server answers
 * {"code": 0, "body": {"time": seconds}}; an answer without it gives the time of its Date header.
 * The listener hears the time (seconds, as text) or the failure.
 */
public class DRMHelper {

    private ServerTimeCallback mTimeListener;
    private DrmTokenListener mTokenListener;
    private long mHeaderTime = -1;

    public void setListener(ServerTimeCallback listener) {
        mTimeListener = listener;
    }

    public void setListener(DrmTokenListener listener) {
        mTokenListener = listener;
    }

    /** Asks the server for its time (the audio player's licences). */
    public void request() {
        sync();
    }

    /** Same, for the comic reader's licences. */
    public void start() {
        sync();
    }

    private void sync() {
        NetRequest request = new NetRequest();
        request.setListener(new HttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest task, int event, Object data) {
                if (event == 10) {
                    Util.setServerTimeFromHeader(data);
                    long now = Util.getServerTime();
                    mHeaderTime = now > 0 ? now / 1000 : mHeaderTime;
                } else if (event == 5) {
                    long seconds = parseTime(String.valueOf(data));
                    if (seconds <= 0) {
                        seconds = mHeaderTime;
                    }
                    if (seconds > 0) {
                        Util.setServerTime(seconds * 1000);
                        succeeded(String.valueOf(seconds));
                    } else {
                        failed("no server time");
                    }
                } else if (event == 0) {
                    failed(String.valueOf(data));
                }
            }
        });
        request.get3(URL.appendURLParam(URL.URL_DRM_TIME));
    }

    private static long parseTime(String answer) {
        try {
            JSONObject reply = new JSONObject(answer);
            JSONObject body = reply.optJSONObject("body");
            return reply.optInt("code", -1) == 0 && body != null ? body.optLong("time", -1) : -1;
        } catch (Exception e) {
            LOG.e(e);
            return -1;
        }
    }

    private void succeeded(String serverTime) {
        if (mTimeListener != null) {
            mTimeListener.onTimeSynced(serverTime);
        }
        if (mTokenListener != null) {
            mTokenListener.onTokenSuccess(serverTime);
        }
    }

    private void failed(String reason) {
        if (mTimeListener != null) {
            mTimeListener.onTimeSyncFailed(reason);
        }
        if (mTokenListener != null) {
            mTokenListener.onTokenFailed(reason);
        }
    }
}
