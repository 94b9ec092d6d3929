/*
 * Answers each ManageView button callback by writing a debug log line under DownloadPageView.TAG,
 * so through this listener the buttons do nothing else.
 */
package com.torbedor.iReader.batch.adapter;

import com.torbedor.iReader.batch.ui.view.ManageView;
import com.torbedor.iReader.tools.LOG;

public class ManageViewLogListener implements ManageView.ManageListener {
		public final DownloadPageView owner;

		public ManageViewLogListener(DownloadPageView owner) {
			this.owner = owner;
		}

		@Override
		public void onManageClick() {
			LOG.D(DownloadPageView.TAG, "onManageClicked");
		}

		@Override
		public void onCancelClick() {
			LOG.D(DownloadPageView.TAG, "onCancelClicked");
		}

		@Override
		public void onPauseAllClick() {
			LOG.D(DownloadPageView.TAG, "onPauseAllClicked");
		}

		@Override
		public void onStartAllClick() {
			LOG.D(DownloadPageView.TAG, "onStartAllClicked");
		}

		@Override
		public void onClearAllClick() {
			LOG.D(DownloadPageView.TAG, "onClearAllClicked");
		}

		@Override
		public void onSelectAllClick(boolean selected) {
			// The select-all callback also logs the selected flag it was given.
			LOG.D(DownloadPageView.TAG, "onSelectAllClicked " + selected);
		}
	}
