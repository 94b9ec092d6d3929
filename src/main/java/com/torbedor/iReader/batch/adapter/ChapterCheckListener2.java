/*
 * Check-state callback for a ChapterBean row in ChapterHolder. It writes 1 or 0 straight into
 * mCheckStatus and sends an action_batch_download_check intent through
 * ActionManager.sendBroadcast. No adapter listener is involved.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Intent;

import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.voice.entity.ChapterBean;

public class ChapterCheckListener2 implements ThreeStateCheckBox.OnCheckStateListener {

    public final ChapterHolder holder;
    public final ChapterBean chapter;

    public ChapterCheckListener2(ChapterHolder holder, ChapterBean bean) {
        this.holder = holder;
        chapter = bean;
    }

    @Override
    public void onCheckStateChanged(boolean checked) {
        chapter.mCheckStatus = checked ? 1 : 0;
        ActionManager.sendBroadcast(new Intent("action_batch_download_check"));
    }
}
