/*
 * Passes the zyeid request outcome from the HTTP channel to the fetcher's listener.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.HttpChannel;

public class ZyeidCallback implements HttpChannel {
    public final ZyeidFetcher owner;

    public ZyeidCallback(ZyeidFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int eventId, Object obj) {
        // 0: 请求失败；5: 请求成功，解析返回数据
        if (eventId != 0) {
            if (eventId == 5) {
                // If the reply is not JSON, resultCode keeps its earlier value, which is 0 on a
                // new fetcher.
                boolean success = ZyeidFetcher.handleZyeidResponse(owner, (String) obj);
                if (ZyeidFetcher.getCallback(owner) != null) {
                    ZyeidFetcher.getCallback(owner).onResult(success, ZyeidFetcher.getResultCode(owner));
                }
            }
        } else if (ZyeidFetcher.getCallback(owner) != null) {
            // Event 0 reports false with code -1; events other than 0 and 5 reach no listener.
            ZyeidFetcher.getCallback(owner).onResult(false, -1);
        }
    }
}
