package com.torbedor.iReader.ui.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The reader's dialog: a window without title or frame that shows one view (the caller's content
 * inside a frame, or the caller's own root view) at a gravity, with an optional background and
 * corner radius. Built with {@link #newDialog(Context)}; key events go first to an
 * {@link OnZYKeyListener} when one is set.
 */
public class ZYDialog extends Dialog {

    /** Tag that {@link #setTagOnZYClick(View)} puts on the views that close or act in a dialog. */
    public static final String TAG_ON_ZY_CLICK = "ZYDialog_onZYClick";

    private View mRootView;
    private View mContentView;
    private OnZYKeyListener mKeyListener;

    public ZYDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static Builder newDialog(Context context) {
        return new Builder(context);
    }

    /**
     * Marks a view as one that acts on the dialog when clicked: it becomes clickable and carries
     * {@link #TAG_ON_ZY_CLICK}, so {@link #findZYClickViews()} finds it.
     */
    public static void setTagOnZYClick(View view) {
        if (view == null) {
            return;
        }
        view.setClickable(true);
        view.setTag(TAG_ON_ZY_CLICK);
    }

    /** The marked click views under the root, in layout order. */
    public java.util.List<View> findZYClickViews() {
        java.util.List<View> views = new java.util.ArrayList<>();
        collectZYClickViews(mRootView, views);
        return views;
    }

    private static void collectZYClickViews(View view, java.util.List<View> out) {
        if (view == null) {
            return;
        }
        if (TAG_ON_ZY_CLICK.equals(view.getTag())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectZYClickViews(group.getChildAt(i), out);
            }
        }
    }

    /** The outermost view the dialog shows. */
    public View getRootView() {
        return mRootView;
    }

    /** The view the caller gave (content or root view). */
    public View getContentView() {
        return mContentView;
    }

    public void setOnZYKeyListener(OnZYKeyListener listener) {
        mKeyListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mKeyListener != null && mKeyListener.onKeyCallback(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Collects the settings of a {@link ZYDialog} and builds it in {@link #create()}. */
    public static class Builder {
        private final Context mContext;
        private int mWindowFormat = Integer.MIN_VALUE;
        private int mGravity = Gravity.CENTER;
        private int mBackgroundResource;
        private int mRadius;
        private View mRootView;
        private View mContent;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private int mAnimationStyle;
        private OnDismissListener mDismissListener;
        private OnZYKeyListener mKeyListener;

        public Builder(Context context) {
            mContext = context;
        }

        /** A PixelFormat for the window, e.g. -3 (TRANSLUCENT). */
        public Builder setWindowFormat(int format) {
            mWindowFormat = format;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setBackgroundResource(int resId) {
            mBackgroundResource = resId;
            return this;
        }

        /** Corner radius in pixels, clipped on the dialog's root. */
        public Builder setRadius(int radius) {
            mRadius = radius;
            return this;
        }

        /** The caller's view becomes the dialog's whole root. */
        public Builder setRootView(View rootView) {
            mRootView = rootView;
            return this;
        }

        /** The caller's view is shown inside a frame that carries background and radius. */
        public Builder setContent(View content) {
            mContent = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            mAnimationStyle = style;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public Builder setOnZYKeyListener(OnZYKeyListener listener) {
            mKeyListener = listener;
            return this;
        }

        public ZYDialog create() {
            ZYDialog dialog = new ZYDialog(mContext);
            View root;
            if (mRootView != null) {
                root = mRootView;
                dialog.mContentView = mRootView;
            } else {
                FrameLayout frame = new FrameLayout(mContext);
                if (mContent != null) {
                    if (mContent.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mContent.getParent()).removeView(mContent);
                    }
                    frame.addView(mContent, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                root = frame;
                dialog.mContentView = mContent;
            }
            if (mBackgroundResource != 0) {
                root.setBackgroundResource(mBackgroundResource);
            }
            if (mRadius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final int radius = mRadius;
                root.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                root.setClipToOutline(true);
            }
            dialog.mRootView = root;
            dialog.setContentView(root);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable && mCanceledOnTouchOutside);
            dialog.mKeyListener = mKeyListener;
            if (mDismissListener != null) {
                dialog.setOnDismissListener(mDismissListener);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                if (mWindowFormat != Integer.MIN_VALUE) {
                    window.setFormat(mWindowFormat);
                }
                window.setGravity(mGravity);
                WindowManager.LayoutParams params = window.getAttributes();
                // Dialogs at the top or bottom span the screen's width; centred ones wrap.
                int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
                params.width = (vertical == Gravity.BOTTOM || vertical == Gravity.TOP)
                        ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                if (mAnimationStyle != 0) {
                    params.windowAnimations = mAnimationStyle;
                }
                window.setAttributes(params);
            }
            return dialog;
        }
    }
}
