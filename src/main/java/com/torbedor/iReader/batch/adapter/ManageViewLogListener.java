package com.torbedor.iReader.batch.adapter;

import com.torbedor.iReader.batch.ui.view.ManageView;
import com.torbedor.iReader.tools.LOG;

/**
 * Every callback only writes a debug log under DownloadPageView.TAG. None of them touches the
 * list, the selection or any download.
 */
public class ManageViewLogListener implements ManageView.ManageListener {
		public final DownloadPageView owner;

		public ManageViewLogListener(DownloadPageView owner) {
			this.owner = owner;
		}

		@Override
		public void onManageClicked() {
			LOG.D(DownloadPageView.TAG, "onManageClicked");
		}

		@Override
		public void onCancelClicked() {
			LOG.D(DownloadPageView.TAG, "onCancelClicked");
		}

		@Override
		public void onPauseAllClicked() {
			LOG.D(DownloadPageView.TAG, "onPauseAllClicked");
		}

		@Override
		public void onStartAllClicked() {
			LOG.D(DownloadPageView.TAG, "onStartAllClicked");
		}

		@Override
		public void onClearAllClicked() {
			LOG.D(DownloadPageView.TAG, "onClearAllClicked");
		}

		@Override
		public void onSelectAllClicked(boolean selected) {
			LOG.D(DownloadPageView.TAG, "onSelectAllClicked " + selected);
		}
	}
