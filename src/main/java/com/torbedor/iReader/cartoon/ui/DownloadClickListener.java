/*
 * Shows the loading state and starts a CartoonLoader for the current cartoon's chapters, with the
 * chapter screen's listener receiving the loader's results. A new loader is created on every tap.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonLoader;

public class DownloadClickListener implements View.OnClickListener {
    public final ActivityCartoonChapters chapters;

    public DownloadClickListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onClick(View v) {
        ActivityCartoonChapters.invokeShowLoading(chapters);
        CartoonLoader cartoonLoader = new CartoonLoader(new CartoonLoader.ChapterDownloadParams(true, false, ActivityCartoonChapters.getCartoonId(chapters)));
        cartoonLoader.setListener(ActivityCartoonChapters.getListener(chapters));
        cartoonLoader.start();
    }
}
