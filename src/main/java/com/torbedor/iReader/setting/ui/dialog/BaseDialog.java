/*
 * Base dialog that inflates a layout with bar, center and bottom areas and lets subclasses swap in
 * a body view or set a title. Every constructor calls init, which sets bottom gravity, cancel on
 * outside touch and the default cancel listener. show then applies width, height, gravity and
 * animation, and installs the reader-aware cancel and dismiss listeners. Key, touch and trackball
 * events are reported to an owning Activity as user interaction.
 */
package com.torbedor.iReader.setting.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

public class BaseDialog extends Dialog {
	public Object tag;
	/**
	 * Field initializers run before the constructor body calls init, so this listener is already
	 * non-null when init installs it.
	 */
	public OnCancelListener cancelListener = new BaseCancelListener(this);
	
	public ViewGroup barLayout;
	public LinearLayout centerLayout;
	public LinearLayout bottomLayout;
	public Context context;
	/**
	 * Receives onDialogCancel with tag from the cancel listeners; it may stay null, and both
	 * listeners check for that.
	 */
	public DialogCancelCallback callback;
	/**
	 * Window width and height in pixels or LayoutParams constants; 0 means show picks the default.
	 */
	public int width;
	public int height;
	
	/**
	 * Window animation style resource; 0 leaves the window's animation unchanged.
	 */
	public int animation;
	public int gravity;
	
	public BaseDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener, int temp) {
		super(context, cancelable, cancelListener);
		init(context);
	}
	
	public BaseDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}
	
	public BaseDialog(Context context, int theme, int animation) {
		super(context, theme);
		this.animation = animation;
		init(context);
	}
	
	public BaseDialog(Context context, int theme, int animation, int gravity) {
		super(context, theme);
		this.animation = animation;
		this.gravity = gravity;
		init(context);
	}


	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		notifyUserInteraction();
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent touchevent) {
		notifyUserInteraction();
		return super.dispatchTouchEvent(touchevent);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent ev) {
		notifyUserInteraction();
		return super.dispatchTrackballEvent(ev);
	}
	
	/**
	 * Only an Activity context is notified; any other Context is skipped.
	 */
	private void notifyUserInteraction() {
		if (this.context instanceof Activity) {
			((Activity) this.context).onUserInteraction();
		}
	}
	
	/**
	 * Hook run at the end of init, after the layout areas are looked up. Because it is reached
	 * from the constructor, a subclass override runs before that subclass's own fields are
	 * initialized.
	 */
	public void onInitView(Context context) {

	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.zy_dialog_base);
	}
	
	@Override
	public void show() {
		// Window attributes are set only when the dialog is not already showing; otherwise the
		// call goes straight to the listener setup and super.show.
		if (!isShowing()) {
			WindowManager.LayoutParams mlp=getWindow().getAttributes();
			if (width != 0) {
				mlp.width = width;
			} else {
				// With width 0, a centered dialog wraps its content and any other gravity fills
				// the parent width, so the default BOTTOM gives FILL_PARENT.
				mlp.width = (gravity == Gravity.CENTER) ? WindowManager.LayoutParams.WRAP_CONTENT
						: WindowManager.LayoutParams.FILL_PARENT;
			}
			
			if (height != 0) {
				mlp.height = height;
			} else {
				mlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			}
			
			mlp.gravity = gravity;
			getWindow().setAttributes(mlp);
			try {
				if(animation != 0){
					getWindow().setWindowAnimations(animation);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		try {
			// These replace the BaseCancelListener set in init; BrowserCancelListener still
			// forwards cancels to callback.
			setOnCancelListener(new BrowserCancelListener(this));
			setOnDismissListener(new BrowserDismissListener(this));
			// Any exception from showing is printed and not rethrown.
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAnimation(int style){
		this.animation = style;
	}

	public void init(Context context) {
		// Each dialog starts with bottom gravity; show reads it both for the default width and for
		// the window gravity.
		this.gravity = Gravity.BOTTOM;
		this.context = context;
		try {
			setCanceledOnTouchOutside(true);
		} catch (Exception e) {
		}
		
		// The three areas below are looked up by id, and setBarTitle expects the first child of
		// barLayout to be a TextView.
		setContentView(R.layout.zy_dialog_base);
		barLayout = (ViewGroup) this.findViewById(R.id.zy_dialog_bar_layout);
		bottomLayout = (LinearLayout) this.findViewById(R.id.zy_dialog_buttom_layout);
		centerLayout = (LinearLayout) this.findViewById(R.id.zy_dialog_center_layout);
		setOnCancelListener(cancelListener);
		onInitView(context);
	}
	
	public void setBodyView(View v) {
		// Removes every child of the center area's parent, including the center layout itself,
		// then adds v there with full width and wrapped height.
		ViewGroup g = (ViewGroup) centerLayout.getParent();
		g.removeAllViews();
		g.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	public void setBarTitle(String title) {
		barLayout.setVisibility(View.VISIBLE);
		TextView txv = (TextView)barLayout.getChildAt(0);
		txv.setText(title);
	}
	
}
