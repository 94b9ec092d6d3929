/*
 * Binder endpoint that lets another process start a share: share passes the Bundle and platform
 * code to ShareTransferActivity and ignores a null Bundle, while invite does nothing.
 */
package com.wellatro.news.replugin.export.imp;

import android.os.Bundle;

import com.wellatro.news.plugexport.IShare;
import com.wellatro.news.ui.share.ShareTransferActivity;

public class ShareImp extends IShare.Stub {

    public static final int PLUGIN = 0;

    public static final int QQ = 1;

    public static final int QZONE = 2;

    public static final int WECHAT = 3;

    public static final int MOMENTS = 4;

    public static final int WEIBO = 5;

    @Override
    @Deprecated
    public void invite(int platform, Bundle b) {

    }

    @Override
    public void share(int platform, Bundle b) {
        if (b == null) {
            return;
        }
        ShareTransferActivity.share(b, platform);
    }
}
