/*
 * A Runnable that clears EmotPackManager's emot-fetching flag. When the soft-referenced callback
 * is still alive, it also reports the success flag through onAssetStateChanged.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import java.lang.ref.SoftReference;

public final class ResultDispatcher implements Runnable {

	public final boolean success;

	public ResultDispatcher(boolean isSuccess) {
		success = isSuccess;
	}

	@Override
	public void run() {
		EmotPackManager.fetchingEmot = false;
		final SoftReference<EmotPackManager.EmotCallback> local = EmotPackManager.listenerRef;
		if (local != null && local.get() != null) {
			EmotPackManager.listenerRef.get().onAssetStateChanged(success);
		}
	}
}
