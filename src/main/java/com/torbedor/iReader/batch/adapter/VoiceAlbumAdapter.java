/*
 * Binds a VoiceAlbumInfo to a shared download row. It installs a pressed-state background, new
 * check, click and menu listeners tied to this album, and the edit-mode offsets. It then picks the
 * cover type and secondary line from the album type, and fills the cover image, title and a
 * count-and-size status line.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

public class VoiceAlbumAdapter extends BaseDownloadViewHolder<VoiceAlbumInfo> {

    public VoiceAlbumAdapter(Context context, DownloadItemLayout itemLayout) {
        super(context, itemLayout);
    }

    @Override
    public void bind(BaseDownloadViewHolder holder, final VoiceAlbumInfo info, final boolean isEditMode) {
        holder.coverView.setDefaultCover(false);
        // The drawable has only a pressed state, so #f3f3f3 appears while the row is pressed and
        // there is no background otherwise.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#f3f3f3")));
        holder.itemView.setBackgroundDrawable(drawable);
        holder.checkBox.setOnCheckStateListener(new VoiceAlbumCheckListener(this, info));
        holder.itemView.setOnClickListener(new VoiceAlbumClickListener(this, isEditMode, info, holder));
        holder.checkBox.setCheckedStatus(info.getCheckedStatus());
        // In edit mode the content shifts by downloadViewHeight while the checkbox becomes
        // visible. Outside edit mode the shift is reset to 0 and the checkbox is GONE.
        if (isEditMode) {
            holder.contentLayout.setTranslationX(downloadViewHeight);
        } else {
            holder.contentLayout.setTranslationX(0);
        }
        holder.checkBox.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        // A null or empty mAlbumType counts as 0. Any other value must parse as an int, or
        // parseInt throws NumberFormatException.
        int albumType = TextUtils.isEmpty(info.mAlbumType) ? 0 : Integer.parseInt(info.mAlbumType);
        // Type 27 uses cover type 1, and the secondary line shows the speaker description, hidden
        // when blank.
        if (albumType == 27) {
            holder.coverView.setCoverType(1);
            String speakerDesc = info.getAlbumSpeakerDesc();
            if (!StringUtils2.isBlank(speakerDesc)) {
                holder.bookNameView.setText(speakerDesc);
                holder.bookNameView.setVisibility(View.VISIBLE);
            } else {
                holder.bookNameView.setVisibility(View.GONE);
            }
        } else if (albumType == 26) {
            holder.coverView.setCoverType(2);
            if (!TextUtils.isEmpty(info.getTingAuthor())) {
                holder.bookNameView.setText(info.getTingAuthor());
                holder.bookNameView.setVisibility(View.VISIBLE);
            } else {
                holder.bookNameView.setVisibility(View.GONE);
            }
        }

        holder.coverView.setVisibility(View.VISIBLE);
        Util.setCover(holder.coverView, info.mCoverPic);
        // An empty name is replaced with a single space on the album object itself, so the change
        // persists after this bind.
        if (TextUtils.isEmpty(info.mAlbumName)) {
            info.mAlbumName = " ";
        }
        holder.titleView.setText(info.mAlbumName);
        holder.deleteIcon.setVisibility(View.GONE);
        holder.pauseHintView.setVisibility(View.GONE);
        // The status line is the count, a unit label, spacing, and then storageSpace formatted by
        // Util.fastFileSizeToM.
        holder.statusView.setText(info.count + "集    " + Util.fastFileSizeToM(info.storageSpace));
        // In edit mode the menu icon is hidden but keeps its space, while the checkbox is shown
        // instead.
        holder.selectIcon.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);
        // The menu listener is rebuilt on each bind, so it opens the menu for the album currently
        // in this row.
        holder.selectIcon.setOnClickListener(new VoiceAlbumMenuListener(this, info, holder));
        holder.itemDivider.getLayoutParams().height = dividerHeight;
    }
}
