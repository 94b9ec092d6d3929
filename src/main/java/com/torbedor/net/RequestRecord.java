/*
 * Mutable per-request record of target, timings, outcome and state bits; CallCallback, for
 * example, reads its source and sets FLAG_B on failure.
 */
package com.torbedor.net;

import unnamed.CallbackListener;

/**
 * 网络请求状态信息类
 *
 */
public final class RequestRecord {

    public static final String DEFAULT_DOMAIN = "UNKNOWN";
    public static final int FLAG_A = 1;
    public static final int FLAG_B = 1 << 1;
    public static final int FLAG_C = 1 << 3;
    public static final int FLAG_D = 1 << 4;

    public int errorCode;
    public String errorMessage;
    public int retryCount = 3;
    public long timestamp;
    public long responseEnd;
    public long totalBytes;
    public long responseStart;
    public long connectEnd;
    public String url;
    public String source = DEFAULT_DOMAIN;
    public boolean cacheable = true;
    public int state;
    public CallbackListener callback;
    public long connectStart;
    public String host;
    public String ip;
    public String method;
    public Object payload;
    public String contentType;
    public String cacheKey;
    public long requestEnd;
    public long requestStart;
    public String protocol;

    public void reset() {
        cacheable = true;
        // Keeps only the FLAG_A bit of state and makes the record cacheable again; for example,
        // state 3 (FLAG_A|FLAG_B) becomes 1. Other fields keep their values.
        state &= FLAG_A;
    }
}
