/*
 * Binder endpoint through which the live plugin reports favorites, stream URL results and a
 * comment reward check back to the host. Favorite changes are both posted on the default EventBus
 * and stored in MiguHistoryManager. URL results go to the callback that MiguUrlManager holds for
 * the channel id.
 */
package com.wellatro.news.replugin.export.imp;

import android.os.RemoteException;
import android.text.TextUtils;

import com.wellatro.news.plugexport.IZhibo;

import org.greenrobot.eventbus.EventBus;

import unnamed.FavoriteActionEvent;
import unnamed.MiguHistoryManager;
import unnamed.MiguUrlManager;
import unnamed.ShareCheckController;
import unnamed.ZhiboFavoriteEvent;

/**
 * Impl of a remote zhibo service
 * Type: IZhibo
 */
public class ZhiboImp extends IZhibo.Stub {

    @Override
    public void onFavorite(int zhiboType, String docID, int favoriteFlag) throws RemoteException {
        // An empty or null docID ends the call before any event is posted or any history is
        // changed.
        if (TextUtils.isEmpty(docID)) {
            return;
        }

        // Type 1 updates a channel favorite and type 2 a movie favorite; other types are ignored.
        // Only favoriteFlag 1 is stored as favorited, so 0, 2 or -1 all store false.
        switch (zhiboType) {
            case 1:
                EventBus.getDefault().post(new ZhiboFavoriteEvent(docID, favoriteFlag));
                MiguHistoryManager.getInstance().setChannelFavorite(docID, favoriteFlag == 1);
                break;
            case 2:
                EventBus.getDefault().post(new FavoriteActionEvent(docID, favoriteFlag));
                MiguHistoryManager.getInstance().setMovieFavorite(docID, favoriteFlag == 1);
                break;
            default:
                return;
        }
    }

    @Override
    public void onFetchMiguUrlFailed(String channelId, String channelName) throws RemoteException {
        // If no callback is registered for channelId, the result is dropped; the success path
        // below behaves the same way.
        MiguUrlManager.MiguUrlCallback callback = MiguUrlManager.getInstance().getCallback(channelId);
        if(callback!=null){
            callback.onError(channelName);
        }
    }

    @Override
    public void onFetchMiguUrlSuccess(String channelId, String playUrl) throws RemoteException {
        MiguUrlManager.MiguUrlCallback callback = MiguUrlManager.getInstance().getCallback(channelId);
        if(callback!=null){
            callback.onSuccess(playUrl);
        }
    }

    @Override
    public boolean tryGetCoinForComment() {
      // A fresh controller is built for each call.
      return   new ShareCheckController().tryCheckTask();
    }
}
