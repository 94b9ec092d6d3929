/*
 * Shows the per-row popup menu for a CartoonDownloadBook, anchored below the row's selectIcon.
 * Each click inflates download_op_menu again and styles its delete entry for night mode and faded
 * text colors. It then shows a focusable popup and attaches a PopupDismissClickListener, built
 * from this listener and the popup, to the delete entry.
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
import com.torbedor.iReader.cartoon.CartoonDownloadBook;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

import unnamed.ColorUtil;

public class CartoonChapterMenuListener implements View.OnClickListener {

    public final CartoonChapterAdapter adapter;
    public final BaseDownloadViewHolder holder;
    public final CartoonDownloadBook chapter;

    public CartoonChapterMenuListener(CartoonChapterAdapter adapter, BaseDownloadViewHolder holder, CartoonDownloadBook chapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View view) {
        LayoutInflater inflater = (LayoutInflater) adapter.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.download_op_menu, null);
        TextView downDeleteView = (TextView) container.findViewById(R.id.menu_delete);
        // Night mode is checked on every click, so the background follows the current setting.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            downDeleteView.setBackgroundResource(R.drawable.booklibrary_right_menu_night_bg);
        } else {
            downDeleteView.setBackgroundResource(R.drawable.booklibrary_right_menu_bg);
        }
        // colorContent is faded with factor 0.65 for normal text. The pressed and disabled colors
        // apply factors 0.5 and 0.3 to that faded color.
        int textColor = ColorUtil.applyAlpha(adapter.context.getResources().getColor(R.color.colorContent), 0.65f);
        int textPressedColor = ColorUtil.applyAlpha(textColor, 0.5f);
        int textDisableColor = ColorUtil.applyAlpha(textColor, 0.3f);
        downDeleteView.setTextColor(Util.createColorStateList(textColor, textPressedColor, textDisableColor));
        // The popup is focusable; being outside-touchable with a non-null background lets a tap
        // outside close it.
        final PopupWindow popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Unlike CartoonBookMenuListener, the vertical offset here is -menuItemWidth, while the
        // horizontal offset stays -menuLineHeight.
        popupWindow.showAsDropDown(holder.selectIcon, -BaseDownloadViewHolder.menuLineHeight, -BaseDownloadViewHolder.menuItemWidth);
        // The popup instance is passed on, so the delete handler can refer to the same window that
        // was just shown.
        downDeleteView.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
    }
}
