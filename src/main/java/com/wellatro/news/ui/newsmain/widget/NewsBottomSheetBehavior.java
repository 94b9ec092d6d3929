/*
 * Bottom sheet behavior that lets a caller choose which view acts as its nested scrolling child,
 * by writing the base class's mNestedScrollingChildRef field through reflection. The base layout
 * pass can set that field itself, so onLayoutChild writes the chosen view back after every super
 * call.
 */
package com.wellatro.news.ui.newsmain.widget;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.LogUtils3;
import unnamed.ReflectUtil2;

public class NewsBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public View nestedScrollingChild;

    public void setNestedScrollingChild(View child) {
        // Passing the same view again skips the reflective write.
        if (nestedScrollingChild != child) {
            nestedScrollingChild = child;
            try {
                // A failed reflective write is logged and swallowed, so the caller gets no error.
                ReflectUtil2.setField(this, "mNestedScrollingChildRef", new WeakReference<View>(child));
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        try {
            // Runs after super so the chosen view, or null if none was set, wins over whatever the
            // base layout pass stored.
            ReflectUtil2.setField(this, "mNestedScrollingChildRef", new WeakReference<View>(nestedScrollingChild));
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        return result;
    }
}
