/*
 * Supplies festival images through one shared presenter instance. The first loadImages call with a
 * view and an active config decodes the configured local files on a background thread into
 * bitmaps; once they are ready, each call shows a random bitmap and bumps the config's show count.
 * Until then each call resets the view's image instead. A run that decodes nothing counts as a
 * failure, and after five the presenter stops trying.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BitmapUtils;
import unnamed.FestivalHeaderConfig;
import unnamed.NamedRunnable;
import unnamed.ThemeManager;
import unnamed.ThreadUtil;

public class FestivalRefreshHeaderPresenter implements IRefreshHeaderWithImagePresenter {
    public List<Bitmap> bitmaps;
    public Random random;
    public ImageHeaderView view;
    public FestivalHeaderConfig config;
    /**
     * Written only after bitmaps is filled, so a true value means the list is non-empty and
     * nextInt gets a positive bound.
     */
    public volatile boolean imagesReady;
    /**
     * Keeps a second decode task from starting while one runs; the task clears it as its last
     * step.
     */
    public volatile boolean decoding;  // is it decoding bitmaps?
    public AtomicInteger failCount;

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the published
     * instance visible across threads.
     */
    public volatile static FestivalRefreshHeaderPresenter instance;

    public FestivalRefreshHeaderPresenter(FestivalHeaderConfig config) {
        this.config = config;
        bitmaps = new ArrayList<>();
        random = new Random();
        failCount = new AtomicInteger();
    }

    public static FestivalRefreshHeaderPresenter getInstance() {
        if (instance == null) {
            synchronized (FestivalRefreshHeaderPresenter.class) {
                if (instance == null) {
                    instance = new FestivalRefreshHeaderPresenter(FestivalHeaderConfig.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public void prepare() {
        if (view != null) {
            view.setHeaderColor(ThemeManager.getInstance().getHeaderColor());
        }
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
        // With view null, loadImages returns at once.
        view = null;
    }

    @Override
    public void loadImages() {
        if (view == null) {
            return;
        }
        if (!config.shouldShow()) {
            view.resetImage();
            return;
        }
        // After five empty decode runs, each later call only resets the image.
        if (failCount.get() >= 5) { // fail over 5 times, never try it again
            view.resetImage();
            return;
        }
        if (imagesReady) {
            view.showImage(bitmaps.get(random.nextInt(bitmaps.size())));
            config.incrementShowCount();
        } else if (!decoding) {
            decoding = true;
            ThreadUtil.submit(new NamedRunnable("FestivalRefreshHeaderImageDecode") {
                @Override
                public void execute() {
                    // Files that are missing or fail to decode are skipped.
                    bitmaps.clear();
                    for (String path : config.getLocalPaths()) {
                        if (new File(path).exists()) {
                            Bitmap bitmap = BitmapUtils.loadScaledBitmap(path, config.getImageWidth(), config.getImageHeight());
                            if (bitmap != null) {
                                bitmaps.add(bitmap);
                            }
                        }
                    }
                    if (bitmaps.isEmpty()) {
                        failCount.incrementAndGet();
                    } else {
                        imagesReady = true;
                    }
                    decoding = false;
                }
            });
            // The image stays empty for this call; the decoded bitmaps are used by a later
            // loadImages.
            view.resetImage();
        } else {
            view.resetImage();
        }
    }

    public void setView(ImageHeaderView view) {
        this.view = view;
    }
}
