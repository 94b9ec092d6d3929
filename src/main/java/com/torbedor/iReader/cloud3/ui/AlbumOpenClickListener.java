/*
 * Handles the status button of an album row in normal mode. It first reports the tap, then opens
 * the album through the presenter when it is on the shelf. Otherwise it saves the album to the
 * shelf and restyles the button to the open state. Either path sends a click event whose fields
 * differ only in cli_res_type.
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.vo.Album;

import java.util.HashMap;
import java.util.Map;

import unnamed.VoiceCacheUtil;

/**
 * 点击阅读
 */
public class AlbumOpenClickListener implements View.OnClickListener {

	public final AlbumAdapter adapter;
	public final Album album;
	public final CloudBookAdapter2.CloudBookViewHolder holder;

	public AlbumOpenClickListener(AlbumAdapter adapter, Album album, CloudBookAdapter2.CloudBookViewHolder holder) {
		this.adapter = adapter;
		this.album = album;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		/** 首先派发点击事件 **/
		if(adapter.selectionListener != null){
			adapter.selectionListener.onItemTapped(v);
		}
		/** 然后执行打开或加入书架 **/
		if (album.mIsInBookShelf) {
			AlbumAdapter.getPresenter(adapter).openAlbum(album.type, album.id);
			Map<String, String> googlMap = new ArrayMap<String, String>();
			googlMap.put("page_type", "my_book");
			googlMap.put("page_name", "我的书籍");
			googlMap.put("page_key", "");
			googlMap.put("cli_res_type", "read");
			googlMap.put("cli_res_name", album.getBookName());
			googlMap.put("cli_res_id", album.getBookId());
			// The position comes from a tag on the root view; if no tag was set, String.valueOf
			// yields "null".
			googlMap.put("cli_res_pos", String.valueOf(holder.rootView.getTag(R.id.cloud_item_position)));
			googlMap.put("block_type", "tab");
			googlMap.put("block_name", "有声");
			googlMap.put("block_id", "");
			googlMap.put("block_pos", "2");
			BEvent.clickEvent(googlMap, true, null);
		} else {
			// When the presenter's view is on tab 2, the album is removed from this list as it
			// joins the shelf; the cast requires that view to be a CloudFragment.
			if(((CloudFragment) AlbumAdapter.getPresenter(adapter).getView()).currentTab == 2){
				adapter.removeItem(album);
			}
			HashMap<String, String> extras = new HashMap<String, String>();
			extras.put("albumId", String.valueOf(album.id));
			extras.put("albumName", album.name);
			extras.put("player", album.author);
			// The album is saved under its type with three extras: album id, name, and author as
			// player.
			VoiceCacheUtil.saveAlbumBook(album.type, extras);
			// Setting the flag makes later binds show the open state without a database query,
			// since bindView skips the lookup once it is true.
			album.mIsInBookShelf = true;
			APP.showToast(APP.getString(R.string.toast_add_bookshelf_success));
			// The button is restyled at once so the row shows the open state before any rebind.
			holder.statusView.setText(APP.getString(R.string.plugin_open));
			holder.statusView.setBackgroundResource(R.drawable.shape_cloud_button_blue_selector);
			holder.statusView.setTextColor(APP.getResources().getColor(R.color.colorOther4));
			Map<String, String> googlMap = new ArrayMap<String, String>();
			googlMap.put("page_type", "my_book");
			googlMap.put("page_name", "我的书籍");
			googlMap.put("page_key", "");
			googlMap.put("cli_res_type", "join_bookshelf");
			googlMap.put("cli_res_name", album.getBookName());
			googlMap.put("cli_res_id", album.getBookId());
			googlMap.put("cli_res_pos", String.valueOf(holder.rootView.getTag(R.id.cloud_item_position)));
			googlMap.put("block_type", "tab");
			googlMap.put("block_name", "有声");
			googlMap.put("block_id", "");
			googlMap.put("block_pos", "2");
			BEvent.clickEvent(googlMap, true, null);
		}
	}
	
}
