/*
 * A dialog that, when created, picks a day or night layout from the application's nightMode flag.
 * It wires one click listener to the content area and to both the login and reject buttons, and
 * fills the message with userName. clickListener and userName are read in onCreate, so later
 * assignments do not reach views that are already set up.
 */
package com.wellatro.news.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

public class XiaomiLoginTipDialog extends Dialog {

	View.OnClickListener clickListener;
	TextView messageView;
	String userName;
	/**
	 * The constructor is protected and the fields are package-private, so a caller in the same
	 * package sets clickListener and userName before showing the dialog.
	 */
	protected XiaomiLoginTipDialog(Context context) {
		super(context);
	}
	View contentView;
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		if(HipuApplication.getInstance().nightMode)
			setContentView(R.layout.xiaomi_logintip_night);
		else
			setContentView(R.layout.xiaomi_logintip);
		contentView = findViewById(R.id.xiaomiLoginTip);
		imageView = (ImageView) findViewById(R.id.enterIcon);
		contentView.setOnClickListener(clickListener);
		messageView = (TextView)findViewById(R.id.messageWill);
		findViewById(R.id.buttonLogin).setOnClickListener(clickListener);
		findViewById(R.id.buttonReject).setOnClickListener(clickListener);
		messageView.setText(getContext().getString(R.string.login2yidian_user, userName));
	}
}
