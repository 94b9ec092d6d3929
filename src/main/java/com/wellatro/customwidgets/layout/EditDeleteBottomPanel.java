package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Panel at the bottom of a preview screen with "share", "delete" and "cancel". It starts hidden;
 * show slides it up, dismiss slides it down. Taps go to the OnButtonClickListener; cancel also
 * closes the panel. While a delete runs, showProgress puts a spinner over the delete button.
 */
public class EditDeleteBottomPanel extends LinearLayout implements View.OnClickListener {

    /** Told about the panel's buttons and when it shows or hides. */
    public interface OnButtonClickListener {
        void onShareClicked();

        void onCancelClicked();

        void onDeleteClicked();

        void onPanelShow();

        void onPanelHide();
    }

    private static final long ANIMATION_MS = 200;

    private TextView shareButton;
    private TextView deleteButton;
    private TextView cancelButton;
    private ProgressBar progressBar;
    private OnButtonClickListener listener;

    public EditDeleteBottomPanel(Context context) {
        super(context);
        init();
    }

    public EditDeleteBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditDeleteBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        shareButton = addButton("分享");
        FrameLayout deleteFrame = new FrameLayout(getContext());
        deleteButton = createButton("删除");
        deleteButton.setTextColor(Color.RED);
        deleteFrame.addView(deleteButton, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(GONE);
        deleteFrame.addView(progressBar, new FrameLayout.LayoutParams(dp(30), dp(30), Gravity.CENTER));
        addView(deleteFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cancelButton = addButton("取消");
        setVisibility(GONE);
    }

    private TextView addButton(String text) {
        TextView button = createButton(text);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
        return button;
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setOnClickListener(this);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            if (v == cancelButton) {
                dismiss();
            }
            return;
        }
        if (v == shareButton) {
            listener.onShareClicked();
        } else if (v == deleteButton) {
            if (progressBar.getVisibility() != VISIBLE) {
                listener.onDeleteClicked();
            }
        } else if (v == cancelButton) {
            listener.onCancelClicked();
            dismiss();
        }
    }

    /** Slides the panel up from the bottom. */
    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                setTranslationY(getHeight());
                animate().translationY(0).setDuration(ANIMATION_MS).setListener(null).start();
            }
        });
        if (listener != null) {
            listener.onPanelShow();
        }
    }

    /** Slides the panel down and hides it; a hidden panel stays as it is. */
    public void dismiss() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        animate().translationY(getHeight()).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                setTranslationY(0);
            }
        }).start();
        hideProgress();
        if (listener != null) {
            listener.onPanelHide();
        }
    }

    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
        deleteButton.setText("");
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
        deleteButton.setText("删除");
    }
}
