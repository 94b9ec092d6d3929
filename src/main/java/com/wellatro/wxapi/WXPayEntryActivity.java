/*
 * Receives the WeChat SDK payment result, posts it as a PayResultEvent on the default EventBus and
 * closes itself. The IWXAPI created in onCreate passes both the launch intent and any later intent
 * to onResp.
 */
package com.wellatro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oppo.news.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import unnamed.PayResultEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return this latest intent rather than the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 is the SDK's success code; any other value reports failure, with the
        // code and message passed on.
        boolean pay = resp.errCode == 0;
        EventBus.getDefault().post(new PayResultEvent(pay, resp.errCode, resp.errStr, 0));
        finish();
    }
}
