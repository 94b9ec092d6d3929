/*
 * A Runnable that clears EmotPackManager's asset-requesting flag. For a non-null pack list, it
 * also hands the list to the soft-referenced callback if that callback is still alive, and marks
 * assets ready. A null list only clears the flag.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import java.lang.ref.SoftReference;
import java.util.List;

public final class ListResultDispatcher implements Runnable {

	public final List result;

	public ListResultDispatcher(List emotPacks) {
		result = emotPacks;
	}

	@Override
	public void run() {
		EmotPackManager.setAssetRequesting(false);
		if (result == null) {
			return;
		}
		final SoftReference<EmotPackManager.EmotCallback> local = EmotPackManager.listenerRef;
		if (local != null && local.get() != null) {
			EmotPackManager.listenerRef.get().onPacksUpdated(result);
		}
		EmotPackManager.assetReady = true;
	}
}
