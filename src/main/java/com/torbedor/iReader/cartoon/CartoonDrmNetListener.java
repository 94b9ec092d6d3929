/*
 * Turns HTTP events from the token request into a result on the fetcher's wait state, waking the
 * thread blocked in requestToken; events other than 5 and 0 set nothing.
 */
package com.torbedor.iReader.cartoon;

import android.text.TextUtils;

import com.torbedor.net.HttpChannel;

public class CartoonDrmNetListener implements HttpChannel {
    public final CartoonDrmTokenFetcher owner;

    public CartoonDrmNetListener(CartoonDrmTokenFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int event, Object data) {
        switch (event) {
            default:
                return;
            // Event 5 carries the reply body: a non-empty parsed token sets flag 2; otherwise it
            // sets flag 4 with the code, msg, msgType and status held on the fetcher.
            case 5:
                if (!TextUtils.isEmpty(CartoonDrmTokenFetcher.parseTokenOf(owner, (String) data))) {
                    CartoonDrmTokenFetcher.notifyResult(owner, 2, 0, "");
                } else {
                    CartoonDrmTokenFetcher.notifyResultFull(owner, 4, CartoonDrmTokenFetcher.getCode(owner),
                            CartoonDrmTokenFetcher.getMsg(owner), CartoonDrmTokenFetcher.getMsgType(owner),
                            CartoonDrmTokenFetcher.getStatus(owner));
                }
                return;
            // Event 0 sets flag 4 with code -1 and the event data as the message.
            case 0:
                CartoonDrmTokenFetcher.notifyResult(owner, 4, -1, data == null ? null : (String) data);
                break;
        }
    }
}
