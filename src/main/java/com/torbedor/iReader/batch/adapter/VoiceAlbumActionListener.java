/*
 * Handles row callbacks for voice albums in a VoiceAlbumDownloadAdapter. Outside edit mode a click
 * opens the album's detail page. In edit mode a click refreshes the selection totals. A stop
 * callback asks the presenter to confirm deleting the album.
 */
package com.torbedor.iReader.batch.adapter;

import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.tools.StringUtils2;

public class VoiceAlbumActionListener implements BaseDownloadViewHolder.ItemActionListener {
	public final VoiceAlbumDownloadAdapter adapter;

	public VoiceAlbumActionListener(VoiceAlbumDownloadAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClicked(Object o) {
		onAlbumClicked((VoiceAlbumInfo) o);
	}

	@Override
	public void onItemStopped(Object o) {
		onAlbumSelected((VoiceAlbumInfo) o);
	}

	public void onAlbumSelected(VoiceAlbumInfo albumInfo) {
		if (albumInfo == null) return;
		if (VoiceAlbumDownloadAdapter.getListener(adapter) != null) {
			VoiceAlbumDownloadAdapter.getListener(adapter).confirmDelete(albumInfo);
		}
	}

	public void onAlbumClicked(VoiceAlbumInfo albumInfo) {
		if (!VoiceAlbumDownloadAdapter.isEditMode(adapter)) {
			if (albumInfo == null) return;
			if (StringUtils2.isBlank(albumInfo.mAlbumType)) {
				return;
			}
			// The album type must parse as a decimal int, so "3" opens the page with type 3; a
			// failed parse or any exception while opening is caught, and the click then does
			// nothing.
			try {
				int type = Integer.parseInt(albumInfo.mAlbumType);
				if (VoiceAlbumDownloadAdapter.getListener(adapter) != null) {
					VoiceAlbumDownloadAdapter.getListener(adapter).openDetailFragment(
							String.valueOf(albumInfo.mVoiceAlbumId), albumInfo.mAlbumName, type, false);
				}
			} catch (Exception e) {
			}
		} else {
			VoiceAlbumDownloadAdapter.dispatchSelectedCountOf(adapter);
			VoiceAlbumDownloadAdapter.dispatchAllCheckedOf(adapter);
		}
	}

	@Override
	public void onAllChecked() {
		VoiceAlbumDownloadAdapter.dispatchSelectedCountOf(adapter);
		VoiceAlbumDownloadAdapter.dispatchAllCheckedOf(adapter);
	}
}
