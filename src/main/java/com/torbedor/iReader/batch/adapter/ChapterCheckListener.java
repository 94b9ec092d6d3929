/*
 * Copies a checkbox change into the bean, storing 1 for checked and 0 for unchecked. It then calls
 * onAllChecked on the binder's listener when one is set; that call carries no argument naming the
 * item.
 */
package com.torbedor.iReader.batch.adapter;

import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.voice.entity.ChapterBean;

public class ChapterCheckListener implements ThreeStateCheckBox.OnCheckStateListener {
    public final ChapterDownloadBinder adapter;
    public final ChapterBean bean;

    public ChapterCheckListener(ChapterDownloadBinder adapter, ChapterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onCheckStateChanged(boolean checked) {
        bean.setCheckStatus(checked ? 1 : 0);
        if (adapter.listener != null) {
            adapter.listener.onAllChecked();
        }
    }
}
