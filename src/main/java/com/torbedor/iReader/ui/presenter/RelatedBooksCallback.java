package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.plugin.PluginRely;

import unnamed.AudioPlayInfo;
import unnamed.RelatedBooksLoader;

/**
 * Hears the listen-book (audio edition) of the book being read: its chapters are loaded, and
 * played at once when isStart is set (the user asked to listen), else only made the playlist of
 * that book. A failure is told only when the user asked to listen.
 */
public class RelatedBooksCallback implements RelatedBooksLoader.Callback2 {

    public final FeePreReadPresenter presenter;
    public final boolean isStart;

    public RelatedBooksCallback(FeePreReadPresenter presenter, boolean isStart) {
        this.presenter = presenter;
        this.isStart = isStart;
    }

    @Override
    public void onSuccess(AudioPlayInfo relatedBooks) {
        if (presenter.isViewAttached() && relatedBooks != null && relatedBooks.bookId != null) {
            presenter.loadAudioChapters(relatedBooks, isStart);
        }
    }

    @Override
    public void onFailure() {
        if (isStart && presenter.isViewAttached()) {
            PluginRely.showToast("加载失败，请稍后再试");
        }
    }
}
