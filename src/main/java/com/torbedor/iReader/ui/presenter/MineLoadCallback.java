/*
 * Receives mine data loader results for one presenter. A success is stored in the presenter and
 * then bound on the UI thread through LoadSuccessRunnable; a failure becomes a toast, and one
 * server code also logs the user out and posts the logged-out view. Results arriving after the
 * view detached are dropped.
 */
package com.torbedor.iReader.ui.presenter;

import android.accounts.NetworkErrorException;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.plugin.MineRely;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.net.NetRequest.CachePolicy;

import unnamed.DebugLog;
import unnamed.MineDataLoader;

public class MineLoadCallback implements MineDataLoader.MineDataCallback {
    public final MinePresenter presenter;

    public MineLoadCallback(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MineData mineData, CachePolicy stage) {
        if (!presenter.isViewAttached()) return;
        // A cache-stage result only fills an empty slot, so it never overwrites data already
        // stored; any other stage always replaces it.
        if (stage == CachePolicy.CACHE_ONLE) {
            if (MinePresenter.getMineDataFrom(presenter) == null) {
                MinePresenter.setMineData(presenter, mineData);
            }
        } else {
            MinePresenter.setMineData(presenter, mineData);
        }
        DebugLog.log("LOGaccountLOG onLoadSuccess" + mineData);
        IreaderApplication.getInstance().runOnUiThread(new LoadSuccessRunnable(this, mineData));
    }

    @Override
    public void onError(CachePolicy stage, Exception e) {
        if (!presenter.isViewAttached()) return;
        if (e != null) {
            if (e instanceof JSONCodeException) {
                // Code 50000 logs out and posts the logged-out view to the handler; other JSON
                // codes show the exception message, and exceptions of other types stay silent.
                if (((JSONCodeException) e).mCode == 50000) {
                    MineRely.logout();
                    presenter.getView().getHandler().post(new UnbindLoginRunnable(this));
                    PluginRely.showToast("账号已下线，请重新登录");
                } else {
                    PluginRely.showToast(e.getMessage());
                }
            } else if (e instanceof NetworkErrorException) {
                PluginRely.showToast("您的网络状态不好");
            }
        }
    }
}
