/*
 * Binds one audio chapter (ChapterBean) into a reused download row. It uses the same layout steps
 * as the cartoon binder, but hides the pause hint and shows a status line of duration plus size.
 * Check, row-click and menu listeners are rebuilt on each bind around this binder and the bean.
 * selectMode shows the checkbox, shifts the content and hides the menu icon.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.entity.ChapterBean;

public class ChapterDownloadBinder extends BaseDownloadViewHolder<ChapterBean> {

    public static final String DURATION_PREFIX = "时长 ";

    public ChapterDownloadBinder(Context context, DownloadItemLayout parent) {
        super(context, parent);
    }

	@Override
	public void bind(BaseDownloadViewHolder vHolder, ChapterBean bean, boolean selectMode) {
        vHolder.contentLayout.setPadding(dp20, dp16, dp20, 0);
        vHolder.coverView.setActive(false);
        // 设置列表item 的点击效果
        StateListDrawable drawable=new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed},new ColorDrawable(Color.parseColor("#f3f3f3")));
        vHolder.itemView.setBackgroundDrawable(drawable);

        FrameLayout.LayoutParams cParam = (FrameLayout.LayoutParams) vHolder.checkBox.getLayoutParams();
        cParam.topMargin = dp20;
        vHolder.checkBox.setOnCheckStateListener(new ChapterCheckListener(this, bean));
        vHolder.itemView.setOnClickListener(new ChapterItemClickListener(this, selectMode, bean, vHolder));
        vHolder.checkBox.setCheckedStatus(bean.getCheckedStatus());
        if (selectMode) {
            vHolder.contentLayout.setTranslationX(downloadViewHeight);
        } else {
            vHolder.contentLayout.setTranslationX(0);
        }
        vHolder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        vHolder.bookNameView.setVisibility(View.GONE);
        vHolder.coverView.setVisibility(View.GONE);
        vHolder.pauseHintView.setVisibility(View.GONE);
        vHolder.titleView.setText(bean.mChapterName);
		// mDuration is integer-divided by 1000 before formatting, so 185999 and 185000 both become
		// 185.
		String duration = DURATION_PREFIX + Util.getFormatDuration(bean.mDuration / 1000L);
        vHolder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // A blank mSize is shown as size 0. Otherwise mSize must parse as a decimal long, or
        // Long.parseLong throws NumberFormatException and the bind fails. Four spaces separate the
        // duration from the size.
        vHolder.statusView.setText(duration + "    " + Util.fastFileSizeToM(StringUtils2.isBlank(bean.mSize)
                ? 0 : Long.parseLong(bean.mSize)));
        vHolder.selectIcon.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
        vHolder.selectIcon.setOnClickListener(new ChapterMenuClickListener(this, vHolder, bean));
        vHolder.itemDivider.getLayoutParams().height = dividerHeight;
	}


}
