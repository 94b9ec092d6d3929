package com.wellatro.news.ui.yidianhao.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.NightModePrefs;

/**
 * Shows a two-button dialog in the SimpleDialog style and reports which button was pressed.
 * onCreate picks the night or day layout from NightModePrefs and wires both buttons to one shared
 * click listener. That listener uses the view id to call onLeftClick or onRightClick on the
 * FinishListener, and does nothing when the listener is null. The dialog never dismisses itself;
 * the listener has to do that.
 */
public class WellaTroHaoTutorialFinishDialog extends Dialog {

    public final FinishListener listener;
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the two button ids are handled; clicks on any other view are ignored.
            if (view.getId() == R.id.left_button) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            } else if (view.getId() == R.id.right_button) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        }
    };

    public WellaTroHaoTutorialFinishDialog(Context context, FinishListener listener) {
        super(context, R.style.SimpleDialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode is read when the content is built, so a later mode change does not switch the
        // layout of an already created dialog.
        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.dialog_wellatro_hao_tutorial_finish_nt);
        } else {
            setContentView(R.layout.dialog_wellatro_hao_tutorial_finish);
        }
        ((TextView) findViewById(R.id.left_button)).setOnClickListener(this.clickListener);
        ((TextView) findViewById(R.id.right_button)).setOnClickListener(this.clickListener);
    }

    public interface FinishListener {
        void onLeftClick();

        void onRightClick();
    }
}
