/*
 * A big-image function card view built on FunctionBaseCardView, using the card_function_bigimage
 * layout with an action button. initExtraViews finds the button, bindExtraViews fills it from
 * actionName, and onInflated aligns the title and image with the list's horizontal padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.ListLayoutHelper;

public class FunctionBigCardView extends FunctionBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public TextView actionButtonView;

    public FunctionBigCardView(Context context) {
        this(context, null);
    }

    public FunctionBigCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FunctionBigCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_function_bigimage;
    }

    @Override
    public void initExtraViews() {
        // Runs inside the base initViews, after the image and title lookups.
        actionButtonView = (TextView) findViewById(R.id.actionBtn);
    }

    @Override
    public void bindExtraViews() {
        // An empty actionName hides the button; otherwise the name is written into it.
        if (TextUtils.isEmpty(cardData.actionName)) {
            actionButtonView.setVisibility(View.GONE);
        } else {
            actionButtonView.setText(cardData.actionName);
        }
    }

    @Override
    public void onInflated() {
        // The padding size comes from a dimension resource named by ListLayoutHelper, converted to
        // pixels.
        int padding = getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        View titleView = findViewById(R.id.title);
        // Only the left and right padding change; top and bottom keep the layout's values.
        titleView.setPadding(padding, titleView.getPaddingTop(), padding, titleView.getPaddingBottom());
        // The cast requires the image's parent to be a LinearLayout. The edited params are set
        // back so the new margins take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.image).getLayoutParams();
        layoutParams.rightMargin = padding;
        layoutParams.leftMargin = padding;
        findViewById(R.id.image).setLayoutParams(layoutParams);
    }
}
