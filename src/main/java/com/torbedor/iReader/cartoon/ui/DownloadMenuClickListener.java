/*
 * Opens the download page for the current cartoon, passing an empty string and 0 as the other
 * arguments, then records a dwnMenu_click behaviour event.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonBookParser;

public class DownloadMenuClickListener implements View.OnClickListener {
    public final ActivityCartoonChapters chapters;

    public DownloadMenuClickListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onClick(View v) {
        CartoonBookParser.openDownloadPage(ActivityCartoonChapters.getCartoonId(chapters), "", 0);
        BEvent.event("dwnMenu_click");
    }
}
