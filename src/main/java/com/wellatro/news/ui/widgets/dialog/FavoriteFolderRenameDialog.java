/*
 * Builds a rename dialog with an input field, a clear button and Yes/No buttons that report to an
 * optional RenameListener; its layout follows night mode. A TextWatcher shows the clear button
 * while the field holds text and hides it when the field is empty, and the clear button empties
 * the field. Neither button dismisses the dialog or reads the text, so the listener has to close
 * the dialog and fetch the name through editText. CHECKRESULT declares result values that this
 * class does not itself compute.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.edittext.CusEditText;

import unnamed.NightModePrefs;

public class FavoriteFolderRenameDialog extends Dialog {

    public RenameListener listener;
    /**
     * Assigned in onCreate, so it is null until the dialog is first shown; listeners can read the
     * entered name from it.
     */
    public CusEditText editText;

    protected FavoriteFolderRenameDialog() {
        super(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.favourite_rename_dialog_nt);
        } else {
            setContentView(R.layout.favourite_rename_dialog);
        }
        final View clearButton = findViewById(R.id.imv_clear_input);
        editText = (CusEditText) findViewById(R.id.edt_name);
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Visibility follows every change, including the programmatic setText from the clear
        // button, so an empty or null sequence hides the clear button.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText != null) {
                    editText.setText("");
                    // Hidden here directly, as well as by the watcher reacting to the setText
                    // above.
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        (findViewById(R.id.btnNo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public interface RenameListener {
        void onConfirm();
        void onCancel();
    }

    public enum CHECKRESULT {
        Success, Substandard, Duplcate, Default,EMPTY
    }
}
