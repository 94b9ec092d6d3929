/*
 * Passes the outcome of a user-info post to the fetcher. A transport failure sends the listener
 * false with errno -1 in a Bundle. A response goes to parseUserInfoResponse, which notifies the
 * listener itself.
 */
package com.torbedor.iReader.account;

import android.os.Bundle;

import com.torbedor.net.HttpChannel;

/**
 * 用户信息获取回调
 */
public class UserInfoCallback implements HttpChannel {

    public final UserInfoFetcher owner;

    public UserInfoCallback(UserInfoFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int result, Object obj) {
        // 0: 请求失败；5: 收到响应数据
        switch (result) {
            case 0: {
                if (UserInfoFetcher.getListener(owner) != null) {
                    Bundle data = new Bundle();
                    data.putInt("errno", -1);
                    UserInfoFetcher.getListener(owner).onResult(false, data);
                }
                break;
            }
            case 5:
                String response = (String) obj;
                // The boolean result is not needed here, since parsing already told the listener.
                owner.parseUserInfoResponse(response);
                break;
        }
    }
}
