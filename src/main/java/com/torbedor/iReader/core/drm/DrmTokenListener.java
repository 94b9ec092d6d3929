package com.torbedor.iReader.core.drm;

/**
 * Answer of a licence (token) request.
 */
public interface DrmTokenListener {

    void onTokenFailed(String message);

    void onTokenSuccess(String message);
}
