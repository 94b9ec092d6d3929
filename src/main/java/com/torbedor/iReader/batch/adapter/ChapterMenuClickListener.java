/*
 * Opens a small pop-up with a delete entry next to a chapter row's menu icon. On each tap it
 * inflates download_op_menu and styles the delete text for night or day mode from ConfigMgr. It
 * then builds the text color states, shows the pop-up under the icon, and hands the pop-up to a
 * PopupDeleteClickListener, which dismisses it and reports the chapter.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.entity.ChapterBean;

import unnamed.ColorUtil;

public class ChapterMenuClickListener implements View.OnClickListener {
	public final ChapterDownloadBinder adapter;
	public final BaseDownloadViewHolder holder;
	public final ChapterBean bean;

	public ChapterMenuClickListener(ChapterDownloadBinder adapter, BaseDownloadViewHolder holder, ChapterBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		LayoutInflater layoutInflater = (LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindow = layoutInflater.inflate(R.layout.download_op_menu, null);
		TextView deleteText = (TextView) popupWindow.findViewById(R.id.menu_delete);

		if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
			deleteText.setBackgroundResource(R.drawable.booklibrary_right_menu_night_bg);
		} else {
			deleteText.setBackgroundResource(R.drawable.booklibrary_right_menu_bg);
		}

		// The base color is the content color with alpha factor 0.65. The pressed and disabled
		// colors use factors 0.5 and 0.3, applied to that already reduced color rather than to the
		// raw resource color.
		int textColor = adapter.context.getResources().getColor(R.color.colorContent);
		textColor = ColorUtil.applyAlpha(textColor, 0.65f);
		int pressColor = ColorUtil.applyAlpha(textColor, 0.5f);
		int disableColor = ColorUtil.applyAlpha(textColor, 0.3f);
		ColorStateList list = Util.createColorStateList(textColor, pressColor, disableColor);
		deleteText.setTextColor(list);

		// The pop-up is focusable. A non-null background together with setOutsideTouchable lets a
		// touch outside the pop-up dismiss it.
		PopupWindow menu = new PopupWindow(popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menu.setOutsideTouchable(true);
		menu.setBackgroundDrawable(new BitmapDrawable());
		// Both offsets are minus menuLineHeight, which pulls the pop-up left and up from the
		// icon's lower-left corner.
		menu.showAsDropDown(holder.selectIcon, -BaseDownloadViewHolder.menuLineHeight, -BaseDownloadViewHolder.menuLineHeight);

		deleteText.setOnClickListener(new PopupDeleteClickListener(this, menu));
	}
}
