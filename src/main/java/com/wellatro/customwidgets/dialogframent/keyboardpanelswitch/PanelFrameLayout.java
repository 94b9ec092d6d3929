package com.wellatro.customwidgets.dialogframent.keyboardpanelswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The panel (emoji, GIF, ...) shown in place of the soft keyboard: while showing it takes the
 * keyboard's height, so the input row stays where it was; otherwise it takes no room.
 */
public class PanelFrameLayout extends FrameLayout {
    public int panelHeight;
    public boolean showing;

    public PanelFrameLayout(Context context) {
        super(context);
    }

    public PanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPanelHeight(int height) {
        if (height > 0 && height != panelHeight) {
            panelHeight = height;
            requestLayout();
        }
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
        setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showing && panelHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(panelHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
