/*
 * Row tap handler for a ChapterBean in ChapterHolder. A tap on a row whose checkbox is enabled
 * toggles the chapter's selection and refreshes the checkbox. It then sends the same
 * action_batch_download_check broadcast as ChapterCheckListener2, so receivers see both kinds of
 * change alike.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.voice.entity.ChapterBean;

public class ChapterClickListener implements View.OnClickListener {

    public final ChapterHolder holder;
    public final ChapterBean chapter;

    public ChapterClickListener(ChapterHolder holder, ChapterBean bean) {
        this.holder = holder;
        chapter = bean;
    }

    @Override
    public void onClick(View view) {
        // While the checkbox is disabled, row taps do nothing.
        if (ChapterHolder.getCheckBox(holder).isDisabled()) {
            return;
        }
        // Current status 1 becomes 0; 0 or any other value becomes 1. The model is written before
        // updateState runs.
        chapter.mCheckStatus = ChapterHolder.getCheckBox(holder).getCheckedStatus() == 1 ? 0 : 1;
        ChapterHolder.getCheckBox(holder).updateState();
        ActionManager.sendBroadcast(new Intent("action_batch_download_check"));
    }
}
