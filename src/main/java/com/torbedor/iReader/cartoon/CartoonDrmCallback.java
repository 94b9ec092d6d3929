/*
 * Passes DRMHelper outcomes to the waiting fetcher: failure sets result flag 3 with code 0,
 * success sets flag 5 with code 0x1100, and the listener's message is dropped.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.core.drm.DrmTokenListener;

public class CartoonDrmCallback implements DrmTokenListener {
    public final CartoonDrmTokenFetcher owner;

    public CartoonDrmCallback(CartoonDrmTokenFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenFailed(String message) {
        CartoonDrmTokenFetcher.notifyResult(owner, 3, 0, "");
    }

    @Override
    public void onTokenSuccess(String message) {
        CartoonDrmTokenFetcher.notifyResult(owner, 5, 0x1100, "");
    }
}
