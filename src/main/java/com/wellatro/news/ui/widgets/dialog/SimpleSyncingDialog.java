/*
 * Shows a full-width syncing dialog with a rotating icon. onCreate() inflates the layout, makes
 * the mask view visible in night mode, sets the window to match the parent's width and starts the
 * loading_rotate animation on the icon.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.NightModeManager;

/**
 * simple syncing dialog
 *
 */
public class SimpleSyncingDialog extends Dialog {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_syncing_dialog);
        if (NightModeManager.getInstance().isNightMode()) {
            findViewById(R.id.mask).setVisibility(View.VISIBLE);
        }
        // This is called after setContentView; the width fills the parent while the height follows
        // the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView messageView = (TextView) findViewById(R.id.txv_message);
        // iconView must be found before startSyncAnimation(), which uses it directly.
        iconView = (ImageView) findViewById(R.id.imv_sync_icon);
        startSyncAnimation();
    }

    private ImageView iconView;

    private void startSyncAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate);
        iconView.startAnimation(animation);
    }

    protected SimpleSyncingDialog(Context context) {
        super(context);
    }
}
