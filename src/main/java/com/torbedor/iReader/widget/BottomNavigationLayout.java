/*
 * Adds two text buttons to the base bottom bar: an add button pinned to the right edge and a
 * delete button laid out just left of it. Both start disabled. Each constructor calls initViews
 * after super, so the buttons exist before a caller sets a click listener. That listener is then
 * shared by the base buttons and both of these.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

import unnamed.ColorUtil;

/**
 * 文件管理底部布局
 */
public class BottomNavigationLayout extends BottomNavigationBaseLayout {

	public TextView addButton;
	public TextView deleteButton;

	public BottomNavigationLayout(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		addButton = new TextView(context);
		// The id is set here because the delete button's LEFT_OF rule refers to it.
		addButton.setId(R.id.local_bottom_addbk);
		addButton.setText(getResources().getString(R.string.file_add2shelf_gray));
		addButton.setTextSize(16);
		addButton.setTag(2);
		addButton.setGravity(Gravity.CENTER);
		addButton.setEnabled(false);
		addButton.setTextColor(getResources().getColor(R.color.white));
		addButton.setBackgroundResource(R.drawable.message_bottom_navigation_right_btn_bg);
		final int btn08Width = 100;
		int btn10Width = Util.dipToPixel2(context, btn08Width);
		// The width is 100dp converted to pixels, then cut to three quarters at density 1.5 or
		// below using integer math: a converted 150 becomes 112.
		if(context.getResources().getDisplayMetrics().density <= 1.5)//屏幕密度不大于1.5则使用缩小到3/4的尺寸
			btn10Width = btn10Width * 3 / 4;
		RelativeLayout.LayoutParams addButtonLp = new RelativeLayout.LayoutParams(btn10Width, RelativeLayout.LayoutParams.MATCH_PARENT);
		addButtonLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(addButton, addButtonLp);

		deleteButton = new TextView(context);
		deleteButton.setText(getResources().getString(R.string.high_line_delete));
		deleteButton.setTextSize(16);
		deleteButton.setTag(3);
		deleteButton.setGravity(Gravity.CENTER);
		deleteButton.setPadding(Util.dipToPixel2(context, 5), 0, Util.dipToPixel2(context, 5), 0);
		int textColorNormal = getResources().getColor(R.color.colorPrimaryDark);
		// The pressed colour is the normal colour at half alpha; the state list switches between
		// the normal, pressed and disabled colours.
		int textColorPress = ColorUtil.applyAlpha(textColorNormal, 0.5f);
		int textColorDisable = getResources().getColor(R.color.color_common_text_disable);
		/* TextColor正常，按下，不可用样式选择器 */
		deleteButton.setTextColor(Util.createColorStateList(textColorNormal, textColorPress, textColorDisable));
		deleteButton.setEnabled(false);
		addButton.setBackgroundResource(R.drawable.message_bottom_navigation_right_btn_bg);
		RelativeLayout.LayoutParams deleteButtonLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		deleteButtonLp.addRule(RelativeLayout.LEFT_OF, addButton.getId());
		// The right margin spaces the delete button away from the add button.
		deleteButtonLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.padding_margin_15);
		addView(deleteButton, deleteButtonLp);
	}

	public TextView getAddButton() {
		return addButton;
	}

	public TextView getDeleteButton() {
		return deleteButton;
	}

	public BottomNavigationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@Override
	public void setButtonClickListener(View.OnClickListener listener) {
		// The same listener goes to the base bar's buttons and to both buttons added here.
		super.setButtonClickListener(listener);
		addButton.setOnClickListener(listener);
		deleteButton.setOnClickListener(listener);
	}

}
