/*
 * Writes a cartoon chapter's check box change back into the chapter, true as 1 and false as 0,
 * then broadcasts action_cartoon_check through ActionManager.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Intent;

import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.idea.ActionManager;

public class CheckStatusListener implements ThreeStateCheckBox.OnCheckStateListener {

		public final CartoonDownloadHolder holder;
		public final CartoonChapter item;

		public CheckStatusListener(CartoonDownloadHolder holder, CartoonChapter item) {
			this.holder = holder;
			this.item = item;
		}

		@Override
		public void onCheckStateChanged(boolean mCheckStatus) {
			item.mCheckStatus = mCheckStatus ? 1 : 0;
			ActionManager.sendBroadcast(new Intent("action_cartoon_check"));
		}
	}
