/*
 * Binds one downloaded cartoon chapter into a reused download row. It hides the cover and book
 * name, shows the chapter name on one ellipsized line and the file size as the status, and wires
 * check, row-click and menu listeners that capture this binder and the chapter. selectMode decides
 * whether the checkbox shows and whether the content is shifted.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.tools.Util;

public class CartoonDownloadBinder extends BaseDownloadViewHolder<CartoonChapter> {


    public CartoonDownloadBinder(Context context, DownloadItemLayout parent) {
        super(context, parent);
    }

    @Override
    public void bind(BaseDownloadViewHolder vHolder, CartoonChapter chapter, boolean selectMode) {
        vHolder.contentLayout.setPadding(dp20, dp16, dp20, 0);
        vHolder.coverView.setActive(false);
        // 设置列表item 的点击效果
        StateListDrawable drawable=new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed},new ColorDrawable(Color.parseColor("#f3f3f3")));
        vHolder.itemView.setBackgroundDrawable(drawable);

        FrameLayout.LayoutParams cParam = (FrameLayout.LayoutParams) vHolder.checkBox.getLayoutParams();
        cParam.topMargin = dp20;
        // New listeners are created on every bind, so a recycled row never keeps callbacks for the
        // chapter it showed before.
        vHolder.checkBox.setOnCheckStateListener(new CartoonBookCheckListener(this, chapter));
        vHolder.itemView.setOnClickListener(new CartoonBookClickListener(this, selectMode, chapter, vHolder));
        vHolder.checkBox.setCheckedStatus(chapter.getCheckedStatus());
        // Both branches set the translation, and the visibility lines below run on every bind, so
        // a row reused across a mode change is reset. In select mode the content moves right by
        // downloadViewHeight beside the visible checkbox.
        if (selectMode) {
            vHolder.contentLayout.setTranslationX(downloadViewHeight);
        } else {
            vHolder.contentLayout.setTranslationX(0);
        }
        vHolder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        vHolder.bookNameView.setVisibility(View.GONE);
        vHolder.coverView.setVisibility(View.GONE);
        vHolder.pauseHintView.setVisibility(View.VISIBLE);
        vHolder.titleView.setText(chapter.chapterName);
        vHolder.titleView.setMaxLines(1);
        vHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
        vHolder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        String size = Util.fastFileSizeToM(chapter.fileSize);
        vHolder.statusView.setText(size);
        // In select mode the menu icon becomes INVISIBLE, not GONE, so it still takes its space
        // and the row layout does not shift.
        vHolder.selectIcon.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
        vHolder.selectIcon.setOnClickListener(new CartoonBookMenuListener(this, vHolder, chapter));
        vHolder.itemDivider.getLayoutParams().height = dividerHeight;
    }

}
