/*
 * Builds one row for a cartoon chapter in the download list in code, and fills it on each bind.
 * The constructor lays out a RelativeLayout with a three-state check box on the left, the chapter
 * title to its right, a status container under the title and a status label on the right edge,
 * then appends a thin divider below the row. bindData copies the chapter's check state and title
 * into the row and picks the status label from canSelect and isFinished. It also attaches new
 * listeners that write check changes back into the chapter and broadcast them.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;

public class CartoonDownloadHolder extends DownloadViewHolder<CartoonChapter> {
    public Context context;
    /**
     * Exposed through getCheckBox so the click listener can read and toggle it.
     */
    public ThreeStateCheckBox checkBox;
    public TextView audioTitle;
    public TextView statusText;

    public CartoonDownloadHolder(LinearLayout container, Context context) {
        super(container, context);
        this.context = context;

        //create add view
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        relativeLayout.setPadding(0, Util.dipToPixel(context, 10), 0, Util.dipToPixel(context, 10));

        checkBox = new ThreeStateCheckBox(context);
        checkBox.setId(R.id.id_download_iv_select);
        // The box has a fixed 35 by 30 dp size, is pinned to the left and centered vertically, and
        // leaves 10 dp before the title.
        checkBox.setLayoutParams(new RelativeLayout.LayoutParams(Util.dipToPixel(context, 35), Util.dipToPixel(context, 30)));
        ((RelativeLayout.LayoutParams) checkBox.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        ((RelativeLayout.LayoutParams) checkBox.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        ((RelativeLayout.LayoutParams) checkBox.getLayoutParams()).rightMargin = Util.dipToPixel(context, 10);

        relativeLayout.addView(checkBox);


        audioTitle = new TextView(context);
        // The id matters: the status container is placed with a BELOW rule on this id, just as the
        // RIGHT_OF rules use the check box id set above.
        audioTitle.setId(R.id.id_download_tv_audio);
        audioTitle.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        audioTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        audioTitle.setMaxWidth(context.getResources().getDimensionPixelOffset(R.dimen.download_title_max_width));
        audioTitle.setMaxLines(1);
        audioTitle.setEllipsize(TextUtils.TruncateAt.END);
        audioTitle.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
        ((RelativeLayout.LayoutParams) audioTitle.getLayoutParams()).rightMargin = Util.dipToPixel(context, 5);
        ((RelativeLayout.LayoutParams) audioTitle.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        ((RelativeLayout.LayoutParams) audioTitle.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, checkBox.getId());

        relativeLayout.addView(audioTitle);


        LinearLayout titleContainer = new LinearLayout(context);
        titleContainer.setId(R.id.id_download_ll_status);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container is 75 dp wide and sits under the title, lined up with it by also being
        // right of the check box; nothing is added into it here.
        titleContainer.setLayoutParams(new RelativeLayout.LayoutParams(Util.dipToPixel(context, 75), RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) titleContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, audioTitle.getId());
        ((RelativeLayout.LayoutParams) titleContainer.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, checkBox.getId());

        relativeLayout.addView(titleContainer);


        statusText = new TextView(context);
        statusText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // The label starts with the selections_need_to_buy text in red; bindData overwrites or
        // hides it on every bind.
        statusText.setText(context.getString(R.string.selections_need_to_buy));
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextColor(PluginRely.getColor(R.color.theme_red_font_color));

        ((RelativeLayout.LayoutParams) statusText.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) statusText.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        ((RelativeLayout.LayoutParams) statusText.getLayoutParams()).rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
        relativeLayout.addView(statusText);

        container.addView(relativeLayout);

        View divider = new View(context);
        // The height is the pixel value Util.dipToPixel returns for 1, capped at 2; if that value
        // is 3, the divider is 2 pixels tall.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.min(2, Util.dipToPixel(context, 1))));
        divider.setBackgroundColor(Color.parseColor("#eeeeee"));
        container.addView(divider);
    }

    public static ThreeStateCheckBox getCheckBox(CartoonDownloadHolder viewHolder) {
        return viewHolder.checkBox;
    }

    @Override
    public void bindData(DownloadViewHolder holder, CartoonChapter item) {
        // The state is reloaded from the chapter on every bind, since a recycled holder still
        // shows the previous item's state.
        checkBox.setCheckedStatus(item.getCheckedStatus());
        String title = item.chapterName;
        audioTitle.setText(title);
        // There are three cases. A chapter that is neither bundled nor assetSet shows the red
        // selections_need_to_buy text. A selectable finished chapter shows the
        // download_text_downloaded text. Any other selectable chapter hides the label.
        if (!canSelect(item)) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setTextColor(APP.getResources().getColor(R.color.theme_red_font_color));
            statusText.setText(context.getString(R.string.selections_need_to_buy));
        } else if (item.isFinished()) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setTextColor(Color.parseColor("#8FC2EF"));
            statusText.setText(context.getString(R.string.download_text_downloaded));
        } else {
            statusText.setVisibility(View.GONE);
        }
        // An enabled box gets a background that draws only while the row is pressed; a disabled
        // box gets none, so its row gives no press feedback.
        if (!checkBox.isDisabled()) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#f3f3f3")));
            itemView.setBackgroundDrawable(stateListDrawable);
        } else {
            itemView.setBackgroundDrawable(null);
        }
        // New listeners are created on each bind so they point at this item, not at one bound
        // earlier to the same holder.
        checkBox.setOnCheckStateListener(new CheckStatusListener(this, item));

        itemView.setOnClickListener(new CartoonItemClickListener(this, item));
    }

    @Override
    public boolean canSelect(CartoonChapter item) {
        return item.bundled || item.assetSet;
    }

}
