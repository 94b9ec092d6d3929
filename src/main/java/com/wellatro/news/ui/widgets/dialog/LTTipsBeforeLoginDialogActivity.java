/*
 * Activity shown as a tip before login. Its message is built from a formatted string resource
 * filled with the stored account's user name, followed by a fixed dark-coloured HTML sentence.
 * Close and cancel simply finish. Change account first shows the PopupViewContract component
 * looked up in ComponentRegistry and then finishes. finish is overridden so that every exit plays
 * the hold and fade-out transition.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.ComponentRegistry;
import unnamed.PopupViewContract;
import unnamed.UserDataStore;

public class LTTipsBeforeLoginDialogActivity extends Activity implements View.OnClickListener{
    public ImageView closeButton;
    public TextView contentText;
    public TextView cancelButton;
    public TextView changeAccountButton;

    /**
     * A null context makes this a no-op.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LTTipsBeforeLoginDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_longteng_tips_before_login);
        initViews();
    }

    public final void initViews(){
        closeButton = (ImageView) this.findViewById(R.id.ImageClose);
        contentText = (TextView)this.findViewById(R.id.tvContent);
        cancelButton = (TextView)this.findViewById(R.id.tvCancel);
        changeAccountButton = (TextView)this.findViewById(R.id.tvChangeAccount);

        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        changeAccountButton.setOnClickListener(this);

        // getAccount() must return an account, because its userName is read directly. The text is
        // then extended with an HTML font tag, so it is parsed with Html.fromHtml instead of being
        // set as plain text.
        String phone = this.getString(R.string.longteng_login_tips, UserDataStore.getInstance().getAccount().userName);
        phone += "<font color=#222222>请用手机号重新登录。</font>";
        contentText.setText(Html.fromHtml(phone));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the custom animation replaces the default one on every
        // exit path, including the button handlers.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ImageClose:
            case R.id.tvCancel:
                finish();
            break;
            case R.id.tvChangeAccount:
                // The popup is started from the view's context before this activity finishes.
                ComponentRegistry.get(PopupViewContract.class).show(view.getContext());
                finish();
            break;

        }
    }

}
