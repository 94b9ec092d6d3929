/*
 * Runnable that sends the digest-list request through the given NetRequest on whichever thread
 * runs it; SignController starts it on a new thread with request type 10 when a refresh is forced,
 * 13 otherwise.
 */
package com.torbedor.iReader.sign;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.NetRequest;

public class DigestListRequest implements Runnable {
    public DigestListRequest(SignController signController, NetRequest netRequest, int requestType) {
        owner = signController;
        request = netRequest;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        request.requestInternal(URL.appendURLParam(URL.URL_BOOKSHELF_DIGEST_LIST),
                requestType, 1);
    }

    public final SignController owner;
    public final NetRequest request;
    public final int requestType;
}
