/*
 * Handles the back key while the editor's emoticon panel is open with a height above zero: in
 * full-screen mode it collapses the panel and resets the emot and input states, otherwise it hides
 * the whole editor view.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.view.KeyEvent;
import android.view.View;

import com.chaozh.iReaderFree.R;

public class BackKeyListener implements View.OnKeyListener {

	public final ZyEditorView view;

	public BackKeyListener(ZyEditorView v) {
		view = v;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// 表情面板展开时拦截返回键
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& ZyEditorView.getEmotState(view) == 1
				&& ZyEditorView.getEmotPanel(view).getLayoutParams().height > 0) {
			// 如果表情是全屏的，则返回键只收起表情，不退出
			if (view.isModeFullScreen()) {
				ZyEditorView.setEmotState(view, 0);
				ZyEditorView.setInputState(view, 2);
				ZyEditorView.getSwitchEmotView(view)
					.setImageResource(1 == ZyEditorView.getEditorFrom(view) ?
							R.drawable.zyeditor_switch_emot_fullscreen :
							R.drawable.zyeditor_switch_emot);
				ZyEditorView.getEmotPanel(view).collapse();
			} else {
				view.setVisibility(View.INVISIBLE);
			}
			// Only ACTION_DOWN is consumed here; the matching ACTION_UP reaches the last line and
			// returns false.
			return true;
		}
		return false;
	}
}
