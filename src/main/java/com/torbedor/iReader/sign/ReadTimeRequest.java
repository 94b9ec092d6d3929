/*
 * Background task that sends the read-time request through the given NetRequest; refreshSignState
 * creates it with type 10 or 13 and starts it with execute().
 */
package com.torbedor.iReader.sign;

import com.torbedor.iReader.app.BackgroundTask;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.NetRequest;

public class ReadTimeRequest extends BackgroundTask {
    public ReadTimeRequest(SignController signController, NetRequest netRequest, int requestType) {
        owner = signController;
        request = netRequest;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        // The third argument is the hash of today's date string from SignDataHelper, so it follows
        // the date.
        request.requestInternal(URL.appendURLParam(URL.URL_BOOKSHELF_DIGEST_READTIME),
                requestType, SignDataHelper.getToday().hashCode());
    }

    public final SignController owner;
    public final NetRequest request;
    public final int requestType;
}
