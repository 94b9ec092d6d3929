/*
 * Progress dialog that spins an icon from the moment it is created and can later show a final
 * message. onCreate loads a night or day layout, sizes the window, finds the message and icon
 * views and starts the animation. showSuccess and showIdle replace the message and stop the spin,
 * and showSuccess also swaps the icon.
 */
package com.wellatro.news.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;

public class SimpleSyncingDialog extends Dialog {
    private TextView messageView;
    private ImageView syncIcon;

    public SimpleSyncingDialog(Context context) {
        super(context, 2131362012);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (HipuApplication.getInstance().nightMode) {
            this.setContentView(2130903605);
        } else {
            this.setContentView(2130903604);
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window takes the full width, and its
        // height fits the content.
        this.getWindow().setLayout(-1, -2);
        this.messageView = (TextView) this.findViewById(2131624550);
        this.syncIcon = (ImageView) this.findViewById(2131624952);
        this.startSyncAnimation();
    }

    /**
     * Requires onCreate to have run, because messageView and syncIcon are found there and are null
     * before the first show. The same holds for showIdle.
     */
    public void showSuccess() {
        this.messageView.setText(2131231305);
        this.stopSyncAnimation();
        this.syncIcon.setImageResource(2130837699);
    }

    public void showIdle() {
        this.messageView.setText(2131231304);
        this.stopSyncAnimation();
    }

    private void startSyncAnimation() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this.getContext(), 2130968599);
        this.syncIcon.startAnimation(operatingAnim);
    }

    /**
     * Clearing the animation stops the spin and leaves the current image in place.
     */
    private void stopSyncAnimation() {
        this.syncIcon.clearAnimation();
    }
}
