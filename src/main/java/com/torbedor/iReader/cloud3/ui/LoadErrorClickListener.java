/*
 * Retry handler for a failed list load. Without a network it only shows a toast. Otherwise it
 * hides the error panel, shows a progress indicator, and asks the AlbumPresenter to reload the
 * list whose layout is errorView. loadType picks between the arc inside progressView, which also
 * logs a load click event, and the material progress bar. It finally detaches itself from the
 * error content.
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;
import com.torbedor.iReader.widget.SmoothProgressArc;

/**
 * 加载失败的时候，重试点击事件
 */
public class LoadErrorClickListener implements View.OnClickListener {

    public final CloudFragment fragment;
    public final View errorView;
    /**
     * Choice of indicator: 0 selects the arc inside progressView; any other value uses
     * progressBar.
     */
    public final int loadType;
    public final View progressView;
    public final MaterialProgressBar progressBar;

    public LoadErrorClickListener(CloudFragment fragment, View errorView, int loadType, View progressView, MaterialProgressBar progressBar) {
        this.fragment = fragment;
        this.errorView = errorView;
        this.loadType = loadType;
        this.progressView = progressView;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view) {
        // A network type of -1 leads to the disconnect toast. The error panel stays visible and
        // this listener stays attached, so the user can tap again.
        if (DeviceInfor.getNetTypeImmediately(APP.getAppContext()) == -1) {
            APP.showToast(R.string.share_note_network_disconnect_tips);
            return;
        }
        errorView.findViewById(R.id.error).setVisibility(View.GONE);
        // 开启加载
        if (loadType == 0) {
            progressView.setVisibility(View.VISIBLE);
            SmoothProgressArc arc = (SmoothProgressArc) progressView.findViewById(R.id.cloud_data_progress);
            // The arc is tinted with the fragment's progress color on each retry, before loading
            // starts.
            arc.setProgressColor(CloudFragment.getProgressColor(fragment));
            EventMapData mapData = new EventMapData();
            mapData.page_type = "my_book";
            mapData.page_name = "我的书籍";
            mapData.page_key = "";
            mapData.cli_res_type = "load";
            // The ext map records status "unload" for this load click.
            SimpleArrayMap statusMap = new ArrayMap<>();
            statusMap.put("status", "unload");
            mapData.ext = statusMap;
            Util.clickEvent(mapData);
        } else {
            // This branch starts the bar's own progress animation; the arc branch does not call
            // any animation start.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.startProgressAnim();
        }
        // errorView is compared by identity with each of the three layouts. If it matches none, no
        // load starts, although the progress indicator is already shown.
        if (errorView == CloudFragment.getCloudLayout(fragment)) {
            ((AlbumPresenter) CloudFragment.getPresenter(fragment)).loadCloudBooks(false);
        } else if (errorView == CloudFragment.getLocalLayout(fragment)) {
            ((AlbumPresenter) CloudFragment.getPresenter(fragment)).loadLocalBooks();
        } else if (errorView == CloudFragment.getDownloadLayout(fragment)) {
            ((AlbumPresenter) CloudFragment.getPresenter(fragment)).loadDownloadBooks();
        }
        // Removing the click listener makes further taps on the error content do nothing until a
        // listener is set again.
        errorView.findViewById(R.id.error_content).setOnClickListener(null);
    }
}
