/*
 * Builds a batch-download row for one ChapterBean entirely in code and binds chapter data to it.
 * The constructor assembles a RelativeLayout with a checkbox on the left and a title to its right.
 * Below the title sit a status strip (downloaded icon plus duration) and a purchase hint, and a
 * thin divider follows the container. bindData fills these views for each chapter and attaches new
 * ChapterCheckListener2 and ChapterClickListener objects, which both write mCheckStatus and
 * broadcast action_batch_download_check. canSelect decides whether the purchase hint shows.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.entity.ChapterBean;

public class ChapterHolder extends DownloadViewHolder<ChapterBean> {

    /**
     * The context is kept for the string lookups in bindData.
     */
    public Context context;
    public ThreeStateCheckBox checkBox;
    public TextView titleView;
    public TextView durationView;
    public ImageView statusIcon;
    public TextView lockView;

    /**
     * All child views are created here once; bindData only updates them. Each id is set before any
     * RIGHT_OF or BELOW rule reads it through getId().
     */
    public ChapterHolder(LinearLayout layout, Context context) {
        super(layout, context);
        this.context = context;
        RelativeLayout container = new RelativeLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the parent's width, wraps its
        // content's height, and gets 10dp of padding above and below.
        container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        container.setPadding(0, Util.dipToPixel(context, 10), 0, Util.dipToPixel(context, 10));

        checkBox = new ThreeStateCheckBox(context);
        checkBox.setId(R.id.id_download_iv_select);
        // The checkbox is a fixed 35dp by 30dp. The -1 passed to addRule is RelativeLayout.TRUE,
        // which pins it to the left edge and centers it vertically.
        checkBox.setLayoutParams(new RelativeLayout.LayoutParams(Util.dipToPixel(context, 35), Util.dipToPixel(context, 30)));
        ((RelativeLayout.LayoutParams) checkBox.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        ((RelativeLayout.LayoutParams) checkBox.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, -1);
        ((RelativeLayout.LayoutParams) checkBox.getLayoutParams()).rightMargin = Util.dipToPixel(context, 10);
        container.addView(checkBox);

        titleView = new TextView(context);
        // The title's id is needed now because statusLayout and lockView are placed BELOW it by
        // id.
        titleView.setId(R.id.id_download_tv_audio);
        titleView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The title wraps to at most two lines and ends with an ellipsis when longer.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
        ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).rightMargin = Util.dipToPixel(context, 5);
        ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).bottomMargin = Util.dipToPixel(context, 6);
        ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, checkBox.getId());
        container.addView(titleView);

        LinearLayout statusLayout = new LinearLayout(context);
        statusLayout.setId(R.id.id_download_ll_status);
        statusLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The status strip is 75dp wide and sits below the title and right of the checkbox. Its id
        // matters because lockView is placed RIGHT_OF it.
        statusLayout.setLayoutParams(new RelativeLayout.LayoutParams(Util.dipToPixel(context, 75), -2));
        ((RelativeLayout.LayoutParams) statusLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, titleView.getId());
        ((RelativeLayout.LayoutParams) statusLayout.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, checkBox.getId());
        container.addView(statusLayout);

        statusIcon = new ImageView(context);
        statusIcon.setId(R.id.id_download_iv_status);
        // An 11dp square icon with a 3dp gap before the duration text.
        statusIcon.setLayoutParams(new LinearLayout.LayoutParams(Util.dipToPixel(context, 11), Util.dipToPixel(context, 11)));
        statusIcon.setImageResource(R.drawable.icon_downloaded);
        ((LinearLayout.LayoutParams) statusIcon.getLayoutParams()).rightMargin = Util.dipToPixel(context, 3);
        statusLayout.addView(statusIcon);

        durationView = new TextView(context);
        durationView.setId(R.id.id_download_tv_duration);
        durationView.setLayoutParams(new LinearLayout.LayoutParams(Util.dipToPixel(context, 68), -2));
        // setTextSize without a unit uses scaled pixels, unlike the dip sizes given to the title
        // and the lock hint.
        durationView.setTextSize(10);
        durationView.setTextColor(Color.parseColor("#999999"));
        statusLayout.addView(durationView);

        lockView = new TextView(context);
        lockView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        lockView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // The lock hint text comes from selections_need_to_buy. It sits below the title and right
        // of the status strip, and bindData toggles its visibility.
        lockView.setText(context.getString(R.string.selections_need_to_buy));
        lockView.setGravity(Gravity.CENTER);
        lockView.setTextColor(PluginRely.getColor(R.color.theme_red_font_color));
        ((RelativeLayout.LayoutParams) lockView.getLayoutParams()).addRule(RelativeLayout.BELOW, titleView.getId());
        ((RelativeLayout.LayoutParams) lockView.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, statusLayout.getId());
        container.addView(lockView);
        layout.addView(container);

        View line = new View(context);
        // The divider height is capped at 2 pixels; for example, if 1dp converts to 3 pixels,
        // Math.min(2, 3) gives 2.
        line.setLayoutParams(new LinearLayout.LayoutParams(-1, Math.min(2, Util.dipToPixel(context, 1))));
        line.setBackgroundColor(Color.parseColor("#eeeeee"));
        layout.addView(line);
    }

    /**
     * Static accessor that ChapterClickListener uses to reach the checkbox.
     */
    public static ThreeStateCheckBox getCheckBox(ChapterHolder holder) {
        return holder.checkBox;
    }

    @Override
    public void bindData(DownloadViewHolder holder, ChapterBean chapterBean) {
        // The checkbox status is set before the new listeners are attached at the end of this
        // method.
        checkBox.setCheckedStatus(chapterBean.getCheckedStatus());
        // The downloaded icon shows only when isDownloaded() is true. GONE removes its width, so
        // the duration moves to the start of the strip.
        statusIcon.setVisibility(chapterBean.isDownloaded() ? View.VISIBLE : View.GONE);
        String title = chapterBean.mChapterName;
        titleView.setText(title);
        // mDuration is divided by 1000 before formatting (for example, 125000 becomes 125), and
        // the result is appended to the downloaded_duration string.
        String duration = context.getString(R.string.downloaded_duration) + Util.getFormatDuration(chapterBean.mDuration / 1000);
        durationView.setText(duration);
        // The hint shows when canSelect is false. INVISIBLE keeps its space even when the hint is
        // hidden.
        lockView.setVisibility(canSelect(chapterBean) ? View.INVISIBLE : View.VISIBLE);
        // The pressed highlight is only set when the checkbox is not disabled, which matches
        // when ChapterClickListener acts on taps.
        if (!checkBox.isDisabled()) {
            // A new pressed-state drawable is built on each bind and shows #f3f3f3 while the row
            // is pressed.
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#f3f3f3")));
            itemView.setBackgroundDrawable(drawable);
        } else {
            itemView.setBackgroundDrawable(null);
        }
        // Both listeners are rebuilt on every bind, so a reused row acts on its current chapter.
        // View.setOnClickListener replaces the previous click listener.
        checkBox.setOnCheckStateListener(new ChapterCheckListener2(this, chapterBean));
        itemView.setOnClickListener(new ChapterClickListener(this, chapterBean));
    }

    @Override
    public boolean canSelect(ChapterBean chapterBean) {
        // A chapter is selectable when either flag is exactly 1; isBuy 0 with isFree 1 passes,
        // while both 0 makes bindData show the lock hint.
        return chapterBean.isBuy == 1 || chapterBean.isFree == 1;
    }
}
