/*
 * Common error callback that the ad load listeners in YDAd inherit, annotated for the main thread.
 */
package com.wellatro.ads;

import android.support.annotation.MainThread;

public interface BaseAdListener {
    @MainThread
    void onError(int errorCode, String errorMsg);

}
