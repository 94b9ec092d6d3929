/*
 * Base activity that tracks whether the screen paused for a permission request and can swap the
 * root content frame for a gray frame. It also changes two default behaviours: instance state is
 * saved only when needSaveState is overridden to return true, and long toolbar titles get a
 * smaller font. checkPermission sets pauseByPermission and the next onResume clears it, so
 * isPauseByPermission is true only between those two calls.
 */
package com.wellatro.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.common.R;
import com.wellatro.news.ui.widgets.GrayFrameLayout;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import unnamed.FontSizeManager;
import unnamed.AppFlags;
import unnamed.TextLengthUtils;
import unnamed.ScreenUtil;
import unnamed.InputMethodLeakFix;
import unnamed.LogUtils3;

/**
 * Base activity
 */
public abstract class BaseActivity extends com.wellatro.commoncomponent.BaseActivity {
    public SimpleDialog mPermissionDlg;
    public boolean pauseByPermission;

    @Override
    public void checkPermission(int requestCode, String... permissions) {
        // The flag is set only when the base request returns normally; a thrown exception is
        // rethrown when debug logging is on and otherwise ignored, leaving the flag unchanged.
        try {
            super.checkPermission(requestCode, permissions);
            pauseByPermission = true;
        } catch (Exception e) {
            if (LogUtils3.isDebugEnabled()) {
                throw e;
            }
        }
    }

    @Override
    public int getCurrentTheme(boolean isNight) {
        return isNight ? R.style.WellatroThemeBase_Transparent_Night : R.style.WellatroThemeBase_Transparent_Day;
    }

    public boolean isPauseByPermission() {
        return pauseByPermission;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // In gray mode the android:id/content FrameLayout is replaced by a GrayFrameLayout
        if (showGray()) {
            try {
                // The id attribute arrives as "@" followed by a decimal resource id; the digits
                // are parsed and the resource name compared. Any parse or lookup error is printed,
                // and inflation then falls back to the base.
                if ("FrameLayout".equals(name)) {
                    int count = attrs.getAttributeCount();
                    for (int index = 0; index < count; index++) {
                        String attrName = attrs.getAttributeName(index);
                        String attrVal = attrs.getAttributeValue(index);
                        if (attrName.equals("id")) {
                            int id = Integer.parseInt(attrVal.substring(1));
                            if ("android:id/content".equals(getResources().getResourceName(id))) {
                                return new GrayFrameLayout(context, attrs);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onCreateView(name, context, attrs);
    }


    public boolean needSaveState() {
        return false;
    }

    /**
     * Gray mode follows AppFlags.isLogging() unless a subclass overrides this.
     */
    public boolean showGray() {
        return AppFlags.isLogging();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodLeakFix.fixLeaks(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pauseByPermission = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // needSaveState returns false here, so by default nothing is saved; a subclass must return
        // true to keep the base saving behaviour.
        if (needSaveState()) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onSetToolbarTitleText(String text) {
        // Titles whose display length exceeds 10 switch to size 14, scaled by FontSizeManager and
        // converted by ScreenUtil; shorter titles leave the size untouched.
        if (TextLengthUtils.getDisplayLength(text) > 10) {
            setToolbarTitleSize((int) ScreenUtil.convertSize(FontSizeManager.adjustSize(14.0F)));
        }
    }
}
