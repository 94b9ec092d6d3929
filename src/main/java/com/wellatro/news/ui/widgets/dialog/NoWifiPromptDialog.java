/*
 * Shows a two-button prompt with a toggleable checkbox that starts checked. Either button stores
 * the checkbox state through SessionState, logs an event whose NoMoreAsk value mirrors it, and
 * dismisses. dismiss() also resets NoWifiPromptHelper. Tapping the prompt row flips the checkbox
 * and redraws it.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;

import unnamed.LogReporter;
import unnamed.NoWifiPromptHelper;
import unnamed.ProfileIconUtils;
import unnamed.SessionState;

public class NoWifiPromptDialog extends Dialog implements View.OnClickListener {
	public View cancelButton;
	public View okButton;
	public View promptView;
	public View promptHintView;
	public ImageView checkImage;
	/**
	 * Defaults to true, so the checkbox and its hint appear checked on first display.
	 */
	public boolean promptChecked = true;

	public NoWifiPromptDialog(Context context) {
		super(context);
	}

	/**
	 * Maps the checkbox to the NoMoreAsk value: "1" when checked, "0" otherwise.
	 */
	public final ContentValues buildNoMoreAskValues() {
		ContentValues values = new ContentValues();
		if (promptChecked)
			values.put("NoMoreAsk", "1");
		else
			values.put("NoMoreAsk", "0");

		return values;
	}

	public final void saveNoMoreAsk() {
		SessionState.setHasNewVersion(promptChecked);
	}

	public final void updateCheckbox() {
		int id = R.drawable.check;
		if (promptChecked) {
			id = R.drawable.checked;
			promptHintView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift when
			// toggled.
			promptHintView.setVisibility(View.INVISIBLE);
		}

		checkImage.setImageResource(id);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		NoWifiPromptHelper.reset();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnCancel) {
			saveNoMoreAsk();
			// Cancel logs action 2 and OK logs action 1; the other event arguments are the same.
			LogReporter.logIntValuesEvent(0, 69,
					2, buildNoMoreAskValues());
			dismiss();
		} else if (v.getId() == R.id.btnOK) {
			// OK additionally sets the display mode field to 3 before saving.
			ProfileIconUtils.displayMode = 3;
			saveNoMoreAsk();
			LogReporter.logIntValuesEvent(0, 69,
					1, buildNoMoreAskValues());
			dismiss();
		} else if (v.getId() == R.id.btnPrompt) {
			promptChecked = !promptChecked;
			updateCheckbox();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_wifi_alert_dlg);
		cancelButton = findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);
		okButton = findViewById(R.id.btnOK);
		okButton.setOnClickListener(this);
		promptView = findViewById(R.id.btnPrompt);
		promptView.setOnClickListener(this);
		checkImage = (ImageView) findViewById(R.id.btnCheck);
		promptHintView = findViewById(R.id.btnPromptHint);
		// Syncs the checkbox image and hint with the initial promptChecked value.
		updateCheckbox();
	}
}
