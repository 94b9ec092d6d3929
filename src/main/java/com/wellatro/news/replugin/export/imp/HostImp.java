package com.wellatro.news.replugin.export.imp;

import com.wellatro.news.plugexport.IHost;

/**
 * The "IHost" binder that HostBinderProvider gives plugins: a handle on the host process, with no
 * calls of its own.
 */
public class HostImp extends IHost.Stub {
}
