/*
 * Fans out player callbacks to any number of registered listeners through one process-wide Binder
 * stub. Listeners join with registerReceiver and leave with unregisterReceiver. Every incoming
 * callback walks the list in registration order while holding the list's monitor, so dispatch and
 * registration never overlap across threads. A RemoteException thrown by one listener leaves the
 * loop at once, so listeners after it in the list miss that event. Java monitors are reentrant, so
 * a listener must not register or unregister from inside a dispatch on the same thread, or the
 * list changes under the running loop.
 */
package com.wellatro.news.view.controller.imp;

import android.os.RemoteException;

import com.wellatro.news.plugexport.IVrPlayerCallback;

import java.util.ArrayList;
import java.util.List;

public final class IVrPlayerCallbackImp extends IVrPlayerCallback.Stub {
    /**
     * Created when the class loads, so getInstance never returns null and all callers share one
     * listener list.
     */
    public static final IVrPlayerCallbackImp instance = new IVrPlayerCallbackImp();
    /**
     * Holds listeners in registration order. Every read and write happens inside synchronized
     * (callbackList), which is the only lock this class uses.
     */
    public final List<IVrPlayerCallback> callbackList = new ArrayList();

    public static IVrPlayerCallbackImp getInstance() {
        return instance;
    }

    /**
     * Answers from the first non-null listener only and ignores the rest; with no listeners, or
     * only null entries, the answer is false. For example, with listener A answering false and B
     * answering true, registered in that order, the result is false.
     */
    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public boolean isFullScreen() throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                if (iVrPlayerCallback != null) {
                    return iVrPlayerCallback.isFullScreen();
                }
            }
            return false;
        }
    }

    /**
     * Skips null entries, as removeView does, and calls every other listener in order.
     */
    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void addView() throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                if (iVrPlayerCallback != null) {
                    iVrPlayerCallback.addView();
                }
            }
        }
    }

    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void removeView() throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                if (iVrPlayerCallback != null) {
                    iVrPlayerCallback.removeView();
                }
            }
        }
    }

    /**
     * This and the following event methods pass their arguments unchanged to every listener, in
     * registration order.
     */
    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void onStatus(int status) throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                iVrPlayerCallback.onStatus(status);
            }
        }
    }

    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void onVideoProgress(long position, long duration) throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                iVrPlayerCallback.onVideoProgress(position, duration);
            }
        }
    }

    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void onVideoComplete() throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                iVrPlayerCallback.onVideoComplete();
            }
        }
    }

    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void onVideoPrepared() throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                iVrPlayerCallback.onVideoPrepared();
            }
        }
    }

    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void onVideoError() throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                iVrPlayerCallback.onVideoError();
            }
        }
    }

    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void onFullScreenSwitched() throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                iVrPlayerCallback.onFullScreenSwitched();
            }
        }
    }

    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void onNormalScreenSwitched() throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                iVrPlayerCallback.onNormalScreenSwitched();
            }
        }
    }

    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void onFullScreenState(boolean fullScreen) throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                iVrPlayerCallback.onFullScreenState(fullScreen);
            }
        }
    }

    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void toggleControllerView() throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                iVrPlayerCallback.toggleControllerView();
            }
        }
    }

    @Override // com.wellatro.news.plugexport.IVrPlayerCallback
    public void onPlayPauseClick() throws RemoteException {
        synchronized (this.callbackList) {
            for (IVrPlayerCallback iVrPlayerCallback : this.callbackList) {
                iVrPlayerCallback.onPlayPauseClick();
            }
        }
    }

    /**
     * Keeps the list free of duplicates: contains compares with equals, so registering the same
     * listener twice leaves one entry, and it receives each event once.
     */
    public void registerReceiver(IVrPlayerCallback iVrPlayerCallback) {
        synchronized (this.callbackList) {
            if (!this.callbackList.contains(iVrPlayerCallback)) {
                this.callbackList.add(iVrPlayerCallback);
            }
        }
    }

    /**
     * Removes the first equal entry; since registration prevents duplicates, that drops the
     * listener entirely. Removing an unknown listener leaves the list unchanged.
     */
    public void unregisterReceiver(IVrPlayerCallback iVrPlayerCallback) {
        synchronized (this.callbackList) {
            this.callbackList.remove(iVrPlayerCallback);
        }
    }
}
