/*
 * Toggles a cartoon chapter's check state when its row is clicked, keeps the chapter and its check
 * box in step, and broadcasts action_cartoon_check; rows whose check box is disabled ignore the
 * click.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.idea.ActionManager;

public class CartoonItemClickListener implements View.OnClickListener {

		public final CartoonDownloadHolder holder;
		public final CartoonChapter item;

		public CartoonItemClickListener(CartoonDownloadHolder holder, CartoonChapter item) {
			this.holder = holder;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			if (CartoonDownloadHolder.getCheckBox(holder).isDisabled()) {
				return;
			}
			// store the state the check box takes after the toggle below
			item.mCheckStatus = CartoonDownloadHolder.getCheckBox(holder).getCheckedStatus() == 1 ? 0 : 1;
			// For example, a box at 0 leads to 1 being stored and a box at 1 leads to 0; any
			// status other than 1 is stored as 1.
			CartoonDownloadHolder.getCheckBox(holder).updateState();
			ActionManager.sendBroadcast(new Intent("action_cartoon_check"));
		}
	}
