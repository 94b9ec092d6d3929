/*
 * Opens the per-row popup menu for a VoiceAlbumInfo, anchored below the row's selectIcon. On each
 * click the menu is inflated anew and styled for night mode and faded colors, and its vertical
 * offset is chosen from the album type. A VoiceAlbumDeleteListener holding this listener and the
 * popup is then attached to the delete entry.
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
import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

import unnamed.ColorUtil;

public class VoiceAlbumMenuListener implements View.OnClickListener {

    public final VoiceAlbumAdapter adapter;
    public final VoiceAlbumInfo album;
    public final BaseDownloadViewHolder holder;

    public VoiceAlbumMenuListener(VoiceAlbumAdapter adapter, VoiceAlbumInfo albumInfo, BaseDownloadViewHolder holder) {
        this.adapter = adapter;
        album = albumInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        LayoutInflater inflater = (LayoutInflater) adapter.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.download_op_menu, null);
        TextView downDeleteView = (TextView) container.findViewById(R.id.menu_delete);
        // The night flag is read at click time, so the background matches the current setting.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            downDeleteView.setBackgroundResource(R.drawable.booklibrary_right_menu_night_bg);
        } else {
            downDeleteView.setBackgroundResource(R.drawable.booklibrary_right_menu_bg);
        }
        // Normal text is colorContent faded by 0.65. The pressed and disabled colors fade that
        // result further by 0.5 and 0.3.
        int textColor = ColorUtil.applyAlpha(adapter.context.getResources().getColor(R.color.colorContent), 0.65f);
        int textPressedColor = ColorUtil.applyAlpha(textColor, 0.5f);
        int textDisableColor = ColorUtil.applyAlpha(textColor, 0.3f);
        downDeleteView.setTextColor(Util.createColorStateList(textColor, textPressedColor, textDisableColor));
        // The popup is focusable; outside-touchable plus a non-null background lets a tap outside
        // close it.
        final PopupWindow popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The vertical offset defaults to -menuLineHeight. Only type 26 switches to
        // -menuItemWidth, while type 27 and every other type keep the default. The horizontal
        // offset is always -menuLineHeight.
        int offsetY = -BaseDownloadViewHolder.menuLineHeight;
        if (26 == album.getType()) {
            offsetY = -BaseDownloadViewHolder.menuItemWidth;
        } else if (27 == album.getType()) {
            offsetY = -BaseDownloadViewHolder.menuLineHeight;
        }
        popupWindow.showAsDropDown(holder.selectIcon, -BaseDownloadViewHolder.menuLineHeight, offsetY);
        // The delete handler reads album and adapter back through this listener, and uses the
        // popup to dismiss it before reporting.
        downDeleteView.setOnClickListener(new VoiceAlbumDeleteListener(this, popupWindow));
    }
}
