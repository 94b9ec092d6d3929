/*
 * Handles the reply about which emoticon packs the user owns. On state 5 the body string is
 * decoded, parsed as JSON, and handed to an OwnStatusUpdater posted through the application. On
 * state 0, or on any decode or parse failure, EmotPackManager.persistPacks(null) is called so the
 * waiting side is still answered.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.ResponseDecoder;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取用户是否拥有表情包的响应
 */
public final class EmotPackOwnListener implements HttpEventListener {

    /**
     * A raw list whose items OwnStatusUpdater casts to EmotPackInfo.
     */
    public final List packs;

    public EmotPackOwnListener(List emotPacks) {
        packs = emotPacks;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int state, Object msg) {
        switch (state) {
            case 5:
                try {
                    // 先解码响应内容
                    msg = ResponseDecoder.decode((String) msg);
                    final JSONObject json = new JSONObject(String.valueOf(msg));
                    IreaderApplication.getInstance().post(new OwnStatusUpdater(this, json));
                } catch (Exception e) {
                    // 即使出现异常，也要回调
                    EmotPackManager.persistPacks(null);
                }
                break;
            case 0:
                // 请求失败，同样需要回调
                EmotPackManager.persistPacks(null);
                break;
        }
    }
}
