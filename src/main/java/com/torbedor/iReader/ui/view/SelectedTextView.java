/*
 * A TextView that flips its selected state on each click, then forwards the click to the listener
 * stored by setOnClickListener.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class SelectedTextView extends TextView implements View.OnClickListener {

	public View.OnClickListener clickListener;

	public SelectedTextView(Context context) {
		super(context);
		attachClickListener();
	}

	public SelectedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attachClickListener();
	}

	public SelectedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		attachClickListener();
	}

	private void attachClickListener() {
		// Registers itself through the superclass, because its own setOnClickListener only stores
		// the outside listener and never reaches the framework.
		super.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		setSelected(!isSelected());
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener click) {
		clickListener = click;
	}
}
