package com.wellatro.news.replugin.export.imp;

import com.wellatro.news.plugexport.IPushCallback;

/**
 * The "IPushCallback" binder that HostBinderProvider gives push plugins: a handle on the host,
 * with no calls of its own.
 */
public class PushCallbackImp extends IPushCallback.Stub {
}
