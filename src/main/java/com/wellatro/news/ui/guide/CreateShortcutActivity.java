/*
 * Shows the create_shortcut_dialog layout and finishes with RESULT_CANCELED through onCancel or
 * RESULT_OK through onConfirm, while the first Back key event is swallowed so Back alone does not
 * close the screen.
 */
package com.wellatro.news.ui.guide;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class CreateShortcutActivity extends HipuBaseAppCompatActivity {

    public void onCancel(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }


    public void onConfirm(View v) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_shortcut_dialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back key-down event is consumed by returning true, so it does not reach the
        // default handling; repeated events from a held key, and all other keys, fall through to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPageEnumId() {
        return 20;
    }

}
