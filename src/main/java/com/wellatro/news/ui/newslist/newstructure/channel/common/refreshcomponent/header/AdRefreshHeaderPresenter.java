/*
 * Picks and prepares the ad image for a channel's pull-to-refresh header and reports it once
 * shown, keeping its progress in the shared ChannelRefreshState. loadImages walks the state's
 * PTRConfig list, loads the chosen ad's cached file, scales it to screen width and hands it to the
 * view, recording the config and its ad duration in the state. On any miss it resets the view and
 * clears the pending delay instead. onRefreshing marks the refresh start, and onRefreshComplete
 * takes the shown config out of the list, reports its view and records latency. setView must be
 * called before prepare or loadImages, both of which dereference view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.wellatro.ad.data.PTRConfig;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import unnamed.AdReporter;
import unnamed.ChannelRefreshState;
import unnamed.FileCacheUtil;
import unnamed.FloatingAdManager2;
import unnamed.PtrAdCache;
import unnamed.ScreenUtil;
import unnamed.TextUtil;

public class AdRefreshHeaderPresenter implements IAdRefreshHeaderPresenter {
    public final ChannelRefreshState dataSource;
    public ImageHeaderView view;

    public AdRefreshHeaderPresenter(ChannelRefreshState state) {
        dataSource = state;
    }

    @Override
    public void prepare() {
        view.setHeaderColor(dataSource.getGroupId());
    }

    @Override
    public void create() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onRefreshing() {
        dataSource.markStart();
    }

    @Override
    public int getStayDuration() {
        return dataSource.getRefreshInterval();
    }

    @Override
    public int onRefreshComplete() {
        // Removing the shown config means the next loadImages starts from the config after it.
        PTRConfig currentConfig = takeCurrentConfig();
        if (currentConfig != null) {
            FloatingAdManager2.getInstance().markP2RThisTime();
            AdReporter.reportView(currentConfig);
            PtrAdCache.hasValidCache(currentConfig);
        }
        dataSource.recordLatency();
        // The same value getStayDuration returns.
        return dataSource.getRefreshInterval();
    }

    public final PTRConfig takeCurrentConfig() {
        List<PTRConfig> configs = dataSource.getPtrConfigs();
        // The config last set by loadImages; null comes back when the list no longer holds it, for
        // example on a second call without a new loadImages.
        PTRConfig config = dataSource.getPtrConfig();
        if (configs != null && !configs.isEmpty()) {
            if (configs.remove(config)) {
                return config;
            }
        }
        return null;
    }

    @Override
    public void loadImages() {
        List<PTRConfig> ptrConfigs = dataSource.getPtrConfigs();
        PTRConfig ptrConfig = findValidConfig(ptrConfigs);
        if (ptrConfig == null) {
            hideAd();
            return;
        }
        String url = ptrConfig.getImageUrl();
        if (TextUtil.isEmpty(url)) {
            hideAd();
            return;
        }
        // The file is looked up in the ptr folder of the image cache directory, under a name
        // FileCacheUtil derives from the URL.
        String filename = FileCacheUtil.buildImageUrl(url, 0, null);
        String dir = FileCacheUtil.getImageDir() + "/ptr";
        String path = dir + "/" + filename;
        File file = new File(path);
        try {
            // Not cached yet: a download is started and this pull shows no ad.
            if (!file.exists()) {
                PtrAdCache.downloadImage(url);
                hideAd();
                return;
            }
            // createFromPath returns null when the file cannot be decoded.
            Drawable drawable = Drawable.createFromPath(path);
            if (drawable == null) {
                file.delete();  // delete invalid image files
                PtrAdCache.downloadImage(url);
                // Example: for [A, B, C] with A undecodable, removing A gives [B, C] and inserting
                // at size minus one puts it at index 1, giving [B, A, C], so B is tried first next
                // time.
                if (ptrConfigs.contains(ptrConfig)) {
                    ptrConfigs.remove(ptrConfig);
                    ptrConfigs.add(ptrConfigs.size() - 1, ptrConfig);
                }
                hideAd();
                return;
            }
            // A drawable that is not a BitmapDrawable fails this cast and ends in the catch, which
            // hides the ad.
            int bitmapHeight = ((BitmapDrawable) drawable).getBitmap().getHeight();
            int bitmapWidth = ((BitmapDrawable) drawable).getBitmap().getWidth();
            int screenWidth = ScreenUtil.getScreenWidth();
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Keeps the aspect ratio at screen width: a 540×200 image on a 1080-pixel screen gives
            // 1080/540 = 2.0, so the height becomes 400.
            bitmapHeight = (int) (((float) screenWidth / bitmapWidth) * bitmapHeight);
            bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, bitmapHeight, false);
            // Recording the config lets takeCurrentConfig find and report it after the refresh
            // completes.
            dataSource.setPtrConfig(ptrConfig);
            showAdBitmap(bitmap, ptrConfig.getAdDuration());
        } catch (Exception e) {
            e.printStackTrace();
            // it must be an invalid image, hide it!
            hideAd();
        }
    }

    public final void showAdBitmap(Bitmap bitmap, int duration) {
        view.showImage(bitmap);
        // The ad's duration becomes the pending delay; hideAd clears it again.
        dataSource.setPendingDelay(duration);
    }

    public final void hideAd() {
        view.resetImage();
        dataSource.clearPendingDelay();
    }

    public void setView(AdHeaderView view) {
        this.view = view;
    }

    /**
     * Returns the first config whose image URL makes FloatingAdManager2.isBlossomBlocked return
     * true; every config checked before it is removed from the list, and if none match the list
     * ends empty. A null or empty list, or one starting with null, returns null unchanged.
     */
    public final PTRConfig findValidConfig(List<PTRConfig> configs) {
        if (configs == null || configs.isEmpty() || configs.get(0) == null) {
            return null;
        }
        Iterator<PTRConfig> iterator = configs.iterator();
        while (iterator.hasNext()) {
            PTRConfig config = iterator.next();
            if (FloatingAdManager2.getInstance().isBlossomBlocked(config.getImageUrl())) {
                return config;
            }
            iterator.remove();
        }
        return null;
    }
}
