/*
 * Builds and shows a message dialog with an optional title and up to two buttons. Callers fill a
 * SimpleDialog.Builder, whose build() creates the dialog through the overridable createDialog()
 * and copies the builder's settings into the dialog's private fields. onCreate() later reads those
 * fields to pick the day or night layout, and hides the title, either button and the divider when
 * their text is empty. Button clicks are matched by view id and passed to the optional
 * ButtonClickListener, and subclasses can supply their own click handling through
 * getButtonClickListener().
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.common.R;

import unnamed.NightModeManager;
import unnamed.ResourceUtils;

/**
 * Simple dialog with an optional title, one message and two buttons
 */
public class SimpleDialog extends Dialog{

	public SimpleDialog(Context context) {
		super(context, R.style.SimpleDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (NightModeManager.getInstance().isNightMode()) {
            setContentView(R.layout.simple_dialog_night);
        } else {
            setContentView(R.layout.simple_dialog);
        }
		TextView titleView = (TextView) findViewById(R.id.title);
		// A null or empty title removes the title view from the layout instead of leaving a blank
		// line.
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
        TextView textView = (TextView) findViewById(R.id.txv_message);
        textView.setText(message);
        textView.setGravity(gravity);
        textView.setMaxLines(maxLines);

		TextView leftButton = (TextView) findViewById(R.id.txv_left_btn);
		leftButton.setText(leftText);
		// leftColor and rightColor hold color resource ids, not color values, and they are
		// resolved here when the dialog is created.
		leftButton.setTextColor(ResourceUtils.getColor(leftColor));
		// Both buttons share one listener, which tells them apart by view id; going through the
		// getter lets a subclass replace the handling.
		leftButton.setOnClickListener(getButtonClickListener());
        leftButton.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);

		TextView rightButton = (TextView) findViewById(R.id.txv_right_btn);
		rightButton.setText(rightText);
		rightButton.setTextColor(ResourceUtils.getColor(rightColor));
		rightButton.setOnClickListener(getButtonClickListener());
        rightButton.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);

        View divider = findViewById(R.id.middleDivider);
        // The divider only separates two visible buttons, so it is hidden when either side is
        // empty; e.g. leftText "Cancel" with rightText null shows just the left button and no
        // divider.
        boolean bothSideHasText = !(TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText));
        divider.setVisibility(bothSideHasText ? View.VISIBLE : View.GONE);
	}

	private CharSequence title;
	private CharSequence message;
	private CharSequence leftText;
	private CharSequence rightText;
	private ButtonClickListener listener;
	private int leftColor;
	private int rightColor;
	private int gravity;
	/**
	 * The default of 2 holds only for dialogs not made by Builder; build() always overwrites it
	 * with the builder's value, which defaults to Integer.MAX_VALUE.
	 */
	private int maxLines = 2;

    protected View.OnClickListener getButtonClickListener() {
		return buttonClickListener;
	}

	private final View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
			// A click does not dismiss the dialog; the listener gets the dialog and must dismiss
			// it itself. Without a listener a click does nothing.
			if (v.getId() == R.id.txv_left_btn) {
				if (listener != null) {
					listener.onLeftClick(SimpleDialog.this);
				}
			} else if (v.getId() == R.id.txv_right_btn){
				if (listener != null) {
					listener.onRightClick(SimpleDialog.this);
				}
			}
		}
	};

	public interface ButtonClickListener{
		void onLeftClick(Dialog dialog);
		void onRightClick(Dialog dialog);
	}

    public static class Builder {
		private CharSequence title;
        private CharSequence message;
        private CharSequence leftText;
        private CharSequence rightText;
		private ButtonClickListener listener;
		private int leftColor = R.color.content_other_text;
		private int rightColor = R.color.content_text_hl_nt;
        private int gravity = Gravity.CENTER;
        private int maxLines = Integer.MAX_VALUE;
        private int style;

        public Builder setLeftText(CharSequence leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setRightText(CharSequence rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

        public Builder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

		public Builder setTitleRes(int titleRes) {
			this.title = ResourceUtils.getString(titleRes);
			return this;
		}

		public Builder setLeftColor(int leftColor) {
			this.leftColor = leftColor;
			return this;
		}

		/**
		 * The button look: 0 (default) highlights the right button, 1 highlights the left one
		 * (the publish screens' quit prompts, whose action sits on the left). Inferred from the
		 * name and the two callers; build() then swaps the two button colours.
		 */
		public Builder setStyle(int style) {
			this.style = style;
			return this;
		}

		/**
		 * Factory hook so a subclass builder can return its own dialog type, which build() then
		 * fills with the shared settings.
		 */
		protected SimpleDialog createDialog(Context context) {
			return new SimpleDialog(context);
		}

        @Nullable
        public SimpleDialog build(Context context) {
			// Without a message no dialog is made and the caller gets null, so the result must be
			// checked before showing it.
			if (message == null) {
                return null;
            }
			SimpleDialog dialog = createDialog(context);
            dialog.message = message;
            dialog.leftText = leftText;
            dialog.rightText = rightText;
            dialog.listener = listener;
            dialog.gravity = gravity;
            dialog.maxLines = maxLines;
			// With style 1 the two colors trade places, so the left button gets the right button's
			// color and the reverse; any other style value keeps them as set.
			dialog.leftColor = style == 1 ? rightColor : leftColor;
			dialog.rightColor = style == 1 ? leftColor : rightColor;
			dialog.title = title;
			return dialog;
		}
	}
}
