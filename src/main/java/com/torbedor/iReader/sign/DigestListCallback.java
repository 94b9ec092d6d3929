/*
 * Cache callback for the digest-list request. It parses the cached text into the controller's
 * digest list and puts any pending digest at the front. It then takes the digest at the current
 * index, and either forces a fresh digest request or tells the listener that digests changed. It
 * returns false only when no current digest is set.
 */
package com.torbedor.iReader.sign;

import com.torbedor.net.CacheAvailabilityChecker;

/**
 * 获取书摘列表缓存资源的回调
 */
public class DigestListCallback implements CacheAvailabilityChecker {
    public DigestListCallback(SignController signController) {
        owner = signController;
    }

    /**
     * 获取到缓存资源
     */
    @Override
    public boolean isCacheAvailable(String msg) {
        owner.setDigestList(DigestData.parseBookDigestList(msg));
        if (owner.getDigestList() != null) {
            owner.insertPendingDigest();
            if (owner.getDigestList().size() > 0) {
                // An index past the end leaves the earlier current digest in place.
                if (owner.digestIndex < owner.getDigestList().size()) {
                    owner.setCurrentDigest(owner.getDigestList().get(owner.digestIndex));
                }
            }
        }
        if (owner.getCurrentDigest() == null) {
            return false;
        }
        // A new request is forced when ReadTimeHelper.isBeforeServerTime holds for the digest's
        // end time and the last digest request is over two hours old; otherwise it just posts
        // event 1 to the listener.
        if (ReadTimeHelper.isBeforeServerTime(owner.getCurrentDigest().mEndTime) &&
                owner.isDigestRequestExpired()) {
            owner.scheduleSignRequest(true);
        }
        else {
            owner.notifyDigestUpdated();
        }
        return true;
    }

    public final SignController owner;
}
