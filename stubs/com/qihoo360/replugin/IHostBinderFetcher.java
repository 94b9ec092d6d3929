package com.qihoo360.replugin;

import android.os.IBinder;

/*
 * Stand-in for RePlugin's IHostBinderFetcher: the host's lookup of the binders it offers to its
 * plugins, by module name (RePlugin.registerHostBinder).
 */
public interface IHostBinderFetcher {
    IBinder query(String module);
}
