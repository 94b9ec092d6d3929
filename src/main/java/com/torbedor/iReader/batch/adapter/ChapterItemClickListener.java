/*
 * Handles a tap on an audio chapter row. In select mode it flips the bean's check status and
 * redraws the checkbox. In either mode it then reports the bean to the binder's listener through
 * onItemClicked.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;

import com.torbedor.iReader.voice.entity.ChapterBean;

public class ChapterItemClickListener implements View.OnClickListener {
	public final boolean selectMode;
	public final ChapterDownloadBinder adapter;
	public final ChapterBean bean;
	public final BaseDownloadViewHolder holder;

	public ChapterItemClickListener(ChapterDownloadBinder adapter, boolean selectMode, ChapterBean bean, BaseDownloadViewHolder holder) {
		this.selectMode = selectMode;
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (selectMode) {
			// A current status of 1 becomes 0, and any other status becomes 1; updateState then
			// redraws the box.
			bean.setCheckStatus(holder.checkBox.getCheckedStatus() == 1 ? 0 : 1);
			holder.checkBox.updateState();
		}
		if (adapter.listener != null) {
			adapter.listener.onItemClicked(bean);
		}
	}
}
