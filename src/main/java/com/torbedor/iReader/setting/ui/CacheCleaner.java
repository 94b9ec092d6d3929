/*
 * Deletes cached files on a worker thread. start launches the thread, and run deletes the given
 * cache directory and then the internal cache directory. When both deletes return, run sends
 * message 900 to the caller's handler, which SettingPresenter.handleMessage handles. cancel sets
 * the cancelled flag on the FileUtils2 that does the deleting.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Handler;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;

import unnamed.FileUtils2;

/**
 * 清除缓存
 */
public class CacheCleaner implements Runnable {

    private Handler callbackHandler;
    private FileUtils2 cleaner;
    private Thread worker;
    private String cacheDir;

    public CacheCleaner(Handler callbackHandler, String cacheDir){
        this.callbackHandler = callbackHandler;
        this.cacheDir = cacheDir;
        cleaner = new FileUtils2();
        // The thread is created once here, so start may be called only once per instance; a second
        // call throws IllegalThreadStateException.
        worker = new Thread(this);
    }

    public void start(){
        worker.start();
    }

    synchronized public void cancel(){
        if(cleaner != null){
            cleaner.setCancelled(true);
        }
    }

    @Override
    public void run(){
        if(callbackHandler != null){
            APP.sendMessage(3, APP.getString(R.string.tip_hint_cache_clean));
        }
        BEvent.event("mu0506");

        // The flag is cleared at the start of run, so a cancel made before the thread begins has
        // no effect.
        cleaner.setCancelled(false);
        cleaner.deletePath(cacheDir, false);
        cleaner.deletePath(PATH.getCacheDirInternal(), false);
        if(callbackHandler != null){
            callbackHandler.sendEmptyMessage(900);
        }
    }

}
