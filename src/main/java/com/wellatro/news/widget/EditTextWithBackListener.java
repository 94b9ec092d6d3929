/*
 * An EditText that reports the back key to an optional listener through onKeyPreIme, which sees
 * keys before the input method handles them. This lets a back press be noticed while the soft
 * keyboard is open.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import unnamed.BackPressedListener;

public class EditTextWithBackListener
  extends EditText
{
  private BackPressedListener backPressedListener;
  
  public EditTextWithBackListener(Context context)
  {
    super(context);
  }
  
  public EditTextWithBackListener(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  public EditTextWithBackListener(Context context, AttributeSet attributeSet, int defStyle)
  {
    super(context, attributeSet, defStyle);
  }
  
  public boolean onKeyPreIme(int keyCode, KeyEvent event)
  {
    // Notify the listener when the back key is released
    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && (this.backPressedListener != null)) {
      // Only the release event notifies, so one back press calls the listener once, and the event
      // is still dispatched as usual afterwards.
      this.backPressedListener.onBackPressed(this);
    }
    return super.dispatchKeyEvent(event);
  }
  
  public void setBackPressedListener(BackPressedListener listener)
  {
    this.backPressedListener = listener;
  }
}
