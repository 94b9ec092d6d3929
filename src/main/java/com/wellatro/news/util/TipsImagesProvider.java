/*
 * Keeps one cached tip image per TipImagePosition and records in PreferenceStore, under the
 * position's string key, the URL whose cached file should be shown. downloadAndSetImage reuses an
 * already cached file, or downloads one into the path FileCacheUtil derives from the URL, and then
 * records the URL through saveImagePath. loadBitmap maps the stored URL back to that path and
 * decodes it. Replacing a position's URL deletes the previously cached file, and a file that no
 * longer decodes clears its entry.
 */
package com.wellatro.news.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;

import unnamed.EmptyTransferListener;
import unnamed.FileCacheUtil;
import unnamed.PreferenceStore;
import unnamed.ResourceDownloader;

public final class TipsImagesProvider {
    public enum TipImagePosition {
        PressHomeToRefresh("pressHomeToRefresh"),
        RightBottomToAdd("rightBottomToAdd"),
        InterestsFolderMovedHere("interestsFolderMoveHere"),
        AppsMovedHere("appsMovedHere"),
        GotoVideoAppTip("gotoVideoAppTip"),
        AddMoreApps("AddMoreApps"),
        LongPressToManage("longPressToManage"),
        SearchTip("searchTip"),
        BigImageForHomepage("bigImageForHomepage"),
        UserFollowing("userFollowing"),
        GotoBoilTab("gotoBoilTab"),
        GotoNewHeatTab("gotoNewHeatTab"),
        ShowNewHeatMessageContent("showNewHeatMessageContent"),
        LAST("last");

        TipImagePosition(String posStr) {
            this.posStr = posStr;
        }

        @Override
        public String toString() {
            return posStr;
        }

        /**
         * Used as the preference key through toString, so changing a string orphans the entry
         * already stored under the old key.
         */
        public final String posStr;
    }

    public void downloadAndSetImage(final TipImagePosition position, final String imageUrl) {
        // An empty URL is recorded directly, which clears the position and deletes its old cached
        // file.
        if (TextUtils.isEmpty(imageUrl)) {
            saveImagePath(position, imageUrl);
            return;
        }
        if (position == TipImagePosition.PressHomeToRefresh ||
                position == TipImagePosition.RightBottomToAdd) {

        }
        String imagePath = FileCacheUtil.buildImagePath(imageUrl, 0, null);
        final File imageFile = new File(imagePath);
        // An existing cached file is reused without downloading.
        if (imageFile.exists()) {
            saveImagePath(position, imageUrl);
        } else {
            ResourceDownloader.download(imageUrl, imagePath, new EmptyTransferListener() {
                @Override
                public void onFileReady(String url, File file) {
                    super.onFileReady(url, file);
                    // The file is checked again on completion. If it is missing, or the download
                    // reports a message instead, the position is cleared with null.
                    if (imageFile.exists()) {
                        updatePosition(TipsImagesProvider.this, position, url);
                    } else {
                        updatePosition(TipsImagesProvider.this, position, null);
                    }
                }

                @Override
                public void onMessage(String url, String message) {
                    super.onMessage(url, message);
                    updatePosition(TipsImagesProvider.this, position, null);
                }
            });
        }
    }

    public static void updatePosition(TipsImagesProvider provider, TipImagePosition position, String imagePath) {
        provider.saveImagePath(position, imagePath);
    }


    public static TipsImagesProvider getInstance() {
        // Created lazily under the class lock; the inner null check stops two threads that both
        // saw null from creating two instances.
        if (null == instance) {
            synchronized (TipsImagesProvider.class) {
                if (null == instance) {
                    instance = new TipsImagesProvider();
                }
            }
        }
        return instance;
    }

    public final synchronized void saveImagePath(TipImagePosition position, String imagePath) {
        final String keyName = position.toString();
        // Saving the value already stored returns early so its file is kept. Any different value,
        // null included, first deletes the file cached for the old URL.
        String oldImagePath = PreferenceStore.getString(position.toString());
        if (!TextUtils.isEmpty(oldImagePath)) {
            if (TextUtils.equals(oldImagePath, imagePath)) {
                return;
            } else if (!TextUtils.isEmpty(oldImagePath)) {
                String oldPath = FileCacheUtil.buildImagePath(oldImagePath, 0, null);
                File oldFile = new File(oldPath);
                oldFile.delete();
            }
        }
        PreferenceStore.putString(keyName, imagePath);
    }

    @Nullable
    public Bitmap loadBitmap(@NonNull TipImagePosition position) {
        String keyName = position.toString();
        String oldImagePath = PreferenceStore.getString(keyName);
        if (TextUtils.isEmpty(oldImagePath)) {
            return null;
        }
        String imagePath = FileCacheUtil.buildImagePath(oldImagePath, 0, null);
        // A missing or unreadable file decodes to null. The entry is then cleared, which also
        // deletes the file, so later calls return null at once.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (null == bitmap) {
            saveImagePath(position, null);
        }
        return bitmap;
    }

    public static TipsImagesProvider instance;
}
