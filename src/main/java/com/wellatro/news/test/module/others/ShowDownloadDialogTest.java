/*
 * A clickable test entry that builds a DownLoadDialog on the clicked view's context, shows it, and
 * sets a fixed progress value.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.widgets.dialog.DownLoadDialog;

/**
 * Show download dialog.
 */
public class ShowDownloadDialogTest extends ClickableTest {
    public static final long serialVersionUID = -2886981690597997718L;

    @Override
    public String id() {
        return "showDownloadDialog";
    }

    @Override
    public String name() {
        return "Show Download Dialog";
    }

    @Override
    public void onClick(View v) {
        DownLoadDialog downLoadDialog = new DownLoadDialog(v.getContext());
        // show() runs before updateProgress, so the progress value is applied to a dialog that is
        // already displayed. 50f is only a fixed sample value.
        downLoadDialog.show();
        downLoadDialog.updateProgress(50f);
    }
}
