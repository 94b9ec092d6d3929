/*
 * EditText that offers key events to an optional KeyEventListener before the input method sees
 * them.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import unnamed.KeyEventListener;

public class CusEditText extends EditText {

	public CusEditText(Context context) {
		super(context);
	}

	public CusEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CusEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private KeyEventListener keyListener;

	public void setCusKeyListener(KeyEventListener keyListener){
		this.keyListener = keyListener;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// A true result from the listener consumes the event. Otherwise, or when there is no
		// listener, normal pre-IME dispatch runs.
		if(keyListener != null && keyListener.onKeyEvent(event)){
			return true;
		}
		return super.dispatchKeyEventPreIme(event);
	}

}
