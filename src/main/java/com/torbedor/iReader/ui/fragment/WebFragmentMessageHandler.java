/*
 * Runs network requests on the looper it is built with. Each message's bundle names the URL and an
 * "isEnd" value, and the response goes to a new WebFragmentCallback bound to the fragment and that
 * value.
 */
package com.torbedor.iReader.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torbedor.net.NetRequest;

public class WebFragmentMessageHandler extends Handler {

    public final WebFragment fragment;

    public WebFragmentMessageHandler(WebFragment webFragment, Looper mainLooper) {
        super(mainLooper);
        this.fragment = webFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        NetRequest request = new NetRequest();
        // Absent keys read as null, which is then passed on as is.
        String isEnd = bundle.getString("isEnd");
        String newUrl = bundle.getString("url");
        request.setCallback(new WebFragment.WebFragmentCallback(fragment, isEnd));
        request.requestUrl(newUrl);
    }

}
