/*
 * Dialog that shows a bitmap behind a prompt button with caller-supplied text. One listener
 * handles the close, open and main button views, so it must tell them apart by view id.
 * clickListener, text and backgroundBitmap are read in onCreate, so they must be set before the
 * dialog is first shown.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.oppo.news.R;

import unnamed.NightModeManager;

public class BigPicPromptDialog extends Dialog {
    public View.OnClickListener clickListener;
    public String text;
    public Bitmap backgroundBitmap;

    protected BigPicPromptDialog() {
        super(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(NightModeManager.getInstance().isNightMode()){
            setContentView(R.layout.big_pic_prompt_dlg);
        }else{
            setContentView(R.layout.big_pic_prompt_dlg);
        }
        // Close, open and the main button share this listener, so each click is routed by the
        // clicked view's id.
        findViewById(R.id.close).setOnClickListener(clickListener);
        findViewById(R.id.open).setOnClickListener(clickListener);
        Button button = (Button) findViewById(R.id.seeBeauty);
        button.setOnClickListener(clickListener);
        button.setText(text);
        ((ImageView) findViewById(R.id.background)).setImageBitmap(backgroundBitmap);
    }
}
