/*
 * Base picker popup that shows its content either inside a Dialog or as a full-screen overlay
 * added to config.decorView. Callers set config and gravity, then call initViews, which inflates
 * the layout and creates the dialog or prepares the overlay root and enables back-key handling.
 * They then call initAnimations before show and dismiss. In overlay mode, show attaches rootView
 * and plays the in animation; dismiss plays the out animation, then removes the view on a posted
 * runnable and notifies dismissListener. isShowing and isDismissing guard against repeated calls.
 * isDialogMode throws in this class, so every method that consults it fails unless a subclass
 * overrides it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;

/**
 * <p>
 * PickerView, 选择器的基类
 * </p>
 */
public class BasePickerView {

    /**
     * In overlay mode this context is cast to Activity when config.decorView is not set.
     */
    public final Context context;

    public Dialog dialog;
    public Animation inAnimation;
    public Animation outAnimation;

    /**
     * Set by show and cleared only when the posted removal in dismissImmediately runs.
     */
    public boolean isShowing;
    /**
     * Set by dismiss so that repeat dismiss calls are ignored until the view has actually been
     * removed.
     */
    public boolean isDismissing;
    public View overlayView;
    public ViewGroup contentContainer;
    public ViewGroup dialogContent;
    public ViewGroup rootView;

    /**
     * Chooses the in and out animation resources; the content container itself is always laid out
     * at the bottom.
     */
    public int gravity = Gravity.BOTTOM;

    /**
     * When false, show attaches the view without animation and dismiss removes it at once.
     */
    public boolean animated = true;

    /**
     * Notified in both modes: after overlay removal and when the dialog is dismissed.
     */
    public PickerDismissListener dismissListener;

    public PickerConfig config;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Consumes only the back key's ACTION_DOWN while the overlay is showing, and dismisses the
     * picker. The up event and all other keys pass through. In dialog mode isShowingView is false,
     * so nothing is consumed.
     */
    public final View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (isShowingView()) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };


    /**
     * Any press dismisses, but returning false lets the touch continue to the views below.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    /**
     * set gravity of PickerView, and override this method to provide default animation
     */
    public void initAnimations() {
        // Must run after gravity is set and before show or dismiss in animated mode, since those
        // start these animations.
        inAnimation = createInAnimation();
        outAnimation = createOutAnimation();
    }

    /**
     * Create in animation
     */
    public final Animation createInAnimation() {
        // The resource depends on gravity and direction, so changing gravity requires a new call
        // to initAnimations.
        int res = PickerAnimations.getAnimationResource(gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    /**
     * Create out animation
     */
    public final Animation createOutAnimation() {
        int res = PickerAnimations.getAnimationResource(gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    /**
     * init common views, and add to target ViewGroup
     */
    public void initViews() {
        /*
         create a layout param inner the parent target viewGroup,
         in this layout param, we set the layout gravity to bottom.
        */
        FrameLayout.LayoutParams targetParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        );
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Dialog mode inflates without a parent; the dialog window provides the layout.
        if (isDialogMode()) {
            dialogContent = (ViewGroup) layoutInflater.inflate(
                    R.layout.pickerview_layout_basepickerview,
                    null,
                    false);
            dialogContent.setBackgroundColor(Color.TRANSPARENT);
            contentContainer = (ViewGroup) dialogContent.findViewById(
                    R.id.content_container);

            // These margins are in pixels, so the gap varies with screen density.
            targetParam.leftMargin = 30;
            targetParam.rightMargin = 30;
            contentContainer.setLayoutParams(targetParam);
            // Must come after dialogContent is inflated; createDialog does nothing if it is null.
            createDialog();

            // A tap on the dialog's background area dismisses the picker.
            dialogContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        } else {
            // Requires the context to be an Activity when no decor view is configured; otherwise
            // the cast fails.
            if (config.decorView == null) {
                // fall back to the activity's decor view
                config.decorView = (ViewGroup) ((Activity)context).getWindow().getDecorView();
            }

            // The parent is given only so that layout params are resolved; the view is not
            // attached until show.
            rootView = (ViewGroup) layoutInflater.inflate(
                    R.layout.pickerview_layout_basepickerview,
                    config.decorView,
                    false);
            // The inflated params are then replaced so the overlay covers the whole decor view.
            rootView.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // -1 means keep the layout's own background.
            if (config.backgroundColor != -1) {
                rootView.setBackgroundColor(config.backgroundColor);
            }
            contentContainer = (ViewGroup) rootView.findViewById(
                    R.id.content_container);

            contentContainer.setLayoutParams(targetParam);
        }

        // enable the back key listener
        setKeyListenerEnabled(true);
    }

    public boolean isDialogMode() {
        // Throws on every call in this class.
        throw new NullPointerException();
    }

    /**
     * intercept touch event or not if on the full screen pickerview
     */
    public void setKeyListenerEnabled(boolean enabled) {
        // The target must be focusable to receive key events for the back-key listener.
        ViewGroup target;
        if (isDialogMode()) {
            target = dialogContent;
        } else {
            target = rootView;
        }
        target.setFocusable(enabled);
        target.setFocusableInTouchMode(enabled);

        if (enabled) {
            target.setOnKeyListener(keyListener);
        } else {
            target.setOnKeyListener(null);
        }
    }

    /**
     * Outside touch is to let the window disappear
     */
    public BasePickerView setTouchOutsideDismiss(boolean enabled) {
        // In dialog mode rootView is null, so this does nothing; in overlay mode it needs
        // initViews to have run first.
        if(rootView == null) {
            return this;
        }
        View outmost = rootView.findViewById(R.id.outmost_container);
        if (enabled) {
            outmost.setOnTouchListener(touchListener);
        } else {
            outmost.setOnTouchListener(null);
        }
        return this;
    }

    /**
     * @see View#findViewById(int)
     */
    public View findView(int id) {
        return contentContainer.findViewById(id);
    }

    /**
     * Removal is posted to the decor view's queue, so it runs after the current callback, such as
     * the end of the out animation. It resets both flags and notifies the listener.
     */
    public void dismissImmediately() {
        config.decorView.post(new Runnable() {
            @Override
            public void run() {
                config.decorView.removeView(rootView);
                isShowing = false;
                isDismissing = false;
                if (dismissListener != null) {
                    dismissListener.onDismissed(BasePickerView.this);
                }
            }
        });
    }

    public boolean isShowingView() {
        if (isDialogMode()) {
            return false;
        } else {
            // Counts as showing while attached or once show has set the flag.
            return rootView.getParent() != null || isShowing;
        }
    }

    public void show() {
        if (isDialogMode()) {
            showDialog();
        } else {
            // Repeated show calls are ignored while the overlay is up.
            if (isShowingView()) {
                return;
            }
            isShowing = true;

            addToRoot(rootView);

            // make rootView requestFocus for onKey prense our back event
            rootView.requestFocus();
        }
    }

    public final void addToRoot(View rootView) {
        // Only the content container animates; the backdrop appears at once.
        config.decorView.addView(rootView);

        if (animated) {
            contentContainer.startAnimation(inAnimation);
        }
    }

    public void dismiss() {
        if (isDialogMode()) {
            dismissDialog();
        } else {
            // Ignores further dismiss calls until the posted removal has run.
            if (isDismissing) {
                return;
            }

            if (animated) {
                // A new listener replaces the previous one on each dismiss, so only the latest one
                // triggers removal.
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dismissImmediately();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                contentContainer.startAnimation(outAnimation);
            } else {
                dismissImmediately();
            }
            // Set after the removal is scheduled, but because removal is posted, this runs before
            // the reset to false and is not overwritten.
            isDismissing = true;
        }
    }

    /**
     * show in dialog mode
     */
    public final void showDialog() {
        // Does nothing if no dialog was created.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * dismiss in dialog mode
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * when is dialog mode, init dialog
     */
    public void createDialog() {
        if (dialogContent != null) {
            // Cancelability comes from config, so config must be set before initViews.
            dialog = new Dialog(context, R.style.picker_view_custom_dialog2);
            dialog.setCancelable(config.cancelable);
            dialog.setContentView(dialogContent);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_scale_anim);
                window.setGravity(Gravity.CENTER);
            }

            // Routes dialog dismissal to the same listener used for overlay removal.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismissed(BasePickerView.this);
                    }
                }
            });
        }
    }

    /**
     * effective for dialog mode
     */
    public void setDialogCancelable() {
        // Reapplies config.cancelable after it changes; has no effect before the dialog exists.
        if (dialog != null) {
            dialog.setCancelable(config.cancelable);
        }
    }

}
