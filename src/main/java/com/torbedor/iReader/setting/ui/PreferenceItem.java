package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A settings entry whose arrow can be hidden (the bind-phone entry shows its state in the summary
 * and has no page of its own to open).
 */
public class PreferenceItem extends PreferenceRightIcon {

    public PreferenceItem(Context context) {
        super(context);
    }

    public PreferenceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setArrowVisible(boolean visible) {
        if (arrowVisible != visible) {
            arrowVisible = visible;
            notifyChanged();
        }
    }
}
