/*
 * Receives a chapter list loaded for audio playback. When playing is set it starts the first
 * chapter and installs the list as the playlist; otherwise it only refreshes the playlist if the
 * player is already on this book. A load error shows a fixed toast.
 */
package com.torbedor.iReader.ui.presenter;

import android.os.Bundle;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.voice.entity.ChapterBean;

import unnamed.AudioPlayInfo;

import java.util.List;

public class PlayChapterLoadListener implements PluginRely.OnChapterLoadListener {
    public final FeePreReadPresenter presenter;
    public final boolean playing;
    public final AudioPlayInfo playlist;
    public final int bookId;

    public PlayChapterLoadListener(FeePreReadPresenter presenter, boolean playing, AudioPlayInfo playlist, int bookId) {
        this.presenter = presenter;
        this.playing = playing;
        this.playlist = playlist;
        this.bookId = bookId;
    }

    @Override
    public void onError(Exception e) {
        PluginRely.showToast("加载失败，请稍后再试");
    }

    @Override
    public void onFinish(int i, int i1, String s, List list) {
        // Nothing happens when the view has detached or the list is null or empty.
        if (presenter.isViewAttached() && list != null && !list.isEmpty()) {
            Object o = list.get(0);
            // If playing is set but the first entry isn't a ChapterBean, the branch below runs
            // instead.
            if (playing && o instanceof ChapterBean) {
                ChapterBean bean = (ChapterBean) o;
                PluginRely.play(bean.mBookId, bean.mBookName, bean.mChapterId, bean.mChapterName, bean.mType);
                PluginRely.setPlaylist(list, playlist.bookName);
            } else {
                Bundle curPlayTaskerClub = PluginRely.getCurPlayTaskerClub();
                // The current play bundle's mBookId must equal bookId, so a list for another book
                // leaves the playlist alone.
                if (curPlayTaskerClub != null && curPlayTaskerClub.getInt("mBookId") == bookId) {
                    PluginRely.setPlaylist(list, playlist.bookName);
                }
            }
        }
    }
}
