/*
 * Opens a small popup menu anchored to a cartoon-chapter row's selectIcon. The download_op_menu
 * layout is inflated fresh on every click, and its delete entry is styled for the current
 * night-mode setting and given faded text colors. A CartoonBookDeleteListener holding this
 * listener and the popup is then attached, so a delete tap can close the popup and report the
 * chapter through the adapter.
 */
package com.torbedor.iReader.batch.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

import unnamed.ColorUtil;

public class CartoonBookMenuListener implements View.OnClickListener {

    public final CartoonDownloadBinder adapter;
    public final BaseDownloadViewHolder holder;
    public final CartoonChapter book;

    public CartoonBookMenuListener(CartoonDownloadBinder adapter, BaseDownloadViewHolder holder, CartoonChapter cartoonBook) {
        this.adapter = adapter;
        this.holder = holder;
        book = cartoonBook;
    }

    @Override
    public void onClick(View view) {
        LayoutInflater inflater = (LayoutInflater) adapter.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.download_op_menu, null);
        TextView downDeleteView = (TextView) container.findViewById(R.id.menu_delete);
        // The night flag is read on each click, so a menu opened after the setting changes uses
        // the matching background.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            downDeleteView.setBackgroundResource(R.drawable.booklibrary_right_menu_night_bg);
        } else {
            downDeleteView.setBackgroundResource(R.drawable.booklibrary_right_menu_bg);
        }
        // Normal text is colorContent faded with factor 0.65. The pressed (0.5) and disabled (0.3)
        // colors are derived from that already-faded value, not from the raw resource color.
        int textColor = ColorUtil.applyAlpha(adapter.context.getResources().getColor(R.color.colorContent), 0.65f);
        int textPressedColor = ColorUtil.applyAlpha(textColor, 0.5f);
        int textDisableColor = ColorUtil.applyAlpha(textColor, 0.3f);
        downDeleteView.setTextColor(Util.createColorStateList(textColor, textPressedColor, textDisableColor));
        // The last argument makes the popup focusable. Together with outside touches enabled and a
        // non-null background drawable, a tap outside the popup closes it.
        final PopupWindow popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Both offsets are -menuLineHeight, moving the popup left and up from the icon's
        // lower-left corner.
        popupWindow.showAsDropDown(holder.selectIcon, -BaseDownloadViewHolder.menuLineHeight, -BaseDownloadViewHolder.menuLineHeight);
        // The listener is attached after the popup exists because the delete handler needs that
        // popup instance to dismiss it.
        downDeleteView.setOnClickListener(new CartoonBookDeleteListener(this, popupWindow));
    }
}
