/*
 * Dialog that shows a prompt over a background image loaded from a file path. One click listener
 * is attached to both the close image and the main button. backgroundPath and clickListener are
 * read in onCreate, so both must be assigned before the dialog is first shown.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.oppo.news.R;

import unnamed.NightModeManager;

public class BeautyChannelPromptDialog extends Dialog {

    public String backgroundPath;
    public View.OnClickListener clickListener;

    protected BeautyChannelPromptDialog() {
        super(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(NightModeManager.getInstance().isNightMode()){
            setContentView(R.layout.beauty_channel_prompt_dialog);
        }else{
            setContentView(R.layout.beauty_channel_prompt_dialog);
        }

        // View.setBackground exists from API 16; older versions take the same drawable through
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > 15) {
            // Drawable.createFromPath returns null when the file can't be read or decoded, which
            // leaves the container with no background.
            findViewById(R.id.dlg_container).setBackground(Drawable.createFromPath(backgroundPath));
        } else {
            findViewById(R.id.dlg_container).setBackgroundDrawable(Drawable.createFromPath(backgroundPath));
        }
        ((ImageView) findViewById(R.id.close)).setOnClickListener(clickListener);
        ((Button) findViewById(R.id.seeBeauty)).setOnClickListener(clickListener);
    }
}
