/*
 * Developer form that starts a test payment. The boolean extra "pay_method_wechat" on the
 * launching intent chooses WeChatPayHelper over AlipayHelper. On submit, the document id, fee and
 * name fields, together with the anonymous and link-API switches and some fixed values, go to the
 * chosen helper. An empty or unparsable field is reported in a toast instead of starting a
 * payment. Any result text given through setInfo can be copied to the clipboard by long-pressing
 * it.
 */
package com.wellatro.news.test;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.oppo.news.R;

import unnamed.AlipayHelper;
import unnamed.WeChatPayHelper;
import unnamed.ToastUtil2;

public class PayTestActivity extends Activity {

    public CheckBox anonymousCheck;
    public EditText payNameInput;
    public EditText payFeeInput;
    public EditText docIdInput;
    public RadioButton linkApiRadio;
    public Button submitButton;
    public TextView infoText;

    /**
     * Stays false, which selects AlipayHelper, when there is no intent or no extra.
     */
    public boolean payByWechat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_test);

        readPayMethod();
        bindViews();
    }

    public final void readPayMethod() {
        Intent intent = getIntent();
        if (intent == null)
            return;

        payByWechat = intent.getBooleanExtra("pay_method_wechat", false);
    }

    public final void bindViews() {
        submitButton = (Button) findViewById(R.id.btn_alipaytest_submit);
        anonymousCheck = (CheckBox) findViewById(R.id.chk_alipaytest_anonymous);
        docIdInput = (EditText) findViewById(R.id.edit_alipaytest_docid);
        payFeeInput = (EditText) findViewById(R.id.edit_alipaytest_payfee);
        payNameInput = (EditText) findViewById(R.id.edit_alipaytest_payname);
        linkApiRadio = (RadioButton) findViewById(R.id.rb_alipaytest_linkapi);
        infoText = (TextView) findViewById(R.id.text_alipaytest_info);

        infoText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", infoText.getText());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil2.showToast(PayTestActivity.this, "已复制");
                // Returning false leaves the long press unconsumed, so other long-press handling
                // can still run after the copy.
                return false;
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pay();
                } catch (IllegalArgumentException e) {
                    Toast.makeText(PayTestActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fields are read in the order document id, fee, name, and the first empty one throws. The
     * toast therefore names the first missing field by its hint.
     */
    public final void pay() {
        String dochid = readEditText(docIdInput);
        String payfee = readEditText(payFeeInput);
        String payname = readEditText(payNameInput);
        boolean anonymous = anonymousCheck.isChecked();
        boolean linkapi = linkApiRadio.isChecked();

        if (payByWechat) {
            // Both branches pass the same arguments and differ only in the helper called. The
            // fixed numbers and the encoded strings are passed through unchanged.
            WeChatPayHelper.startWeChatPay(this, 33L, dochid, 13082L, "%E4%BA%92%E8%81%94%E7%BD%91%E6%95%99%E8%82%B2%E9%87%8C%E7%9A%84%E9%95%BF%E5%B0%BE%EF%BC%8C%E4%BB%80%E4%B9%88%E9%AC%BC%EF%BC%9F", payname, Integer.valueOf(payfee).intValue(), anonymous, "2016-09-09%2012%3A12%3A13", linkapi);
        } else {
            AlipayHelper.payWithEnvironment(this, 33L, dochid, 13082L, "%E4%BA%92%E8%81%94%E7%BD%91%E6%95%99%E8%82%B2%E9%87%8C%E7%9A%84%E9%95%BF%E5%B0%BE%EF%BC%8C%E4%BB%80%E4%B9%88%E9%AC%BC%EF%BC%9F", payname, Integer.valueOf(payfee).intValue(), anonymous, "2016-09-09%2012%3A12%3A13", linkapi);
        }
    }

    /**
     * Only a zero-length entry counts as empty, so text made only of spaces passes. The field's
     * hint becomes the exception message shown in the toast.
     */
    public final String readEditText(@NonNull EditText editText) throws IllegalArgumentException {
        String result = editText.getEditableText().toString();
        if (TextUtils.isEmpty(result)) {
            throw new IllegalArgumentException(editText.getHint().toString());
        }
        return result;
    }

    /**
     * Writes into infoText, so it may only be called after bindViews has run in onCreate.
     */
    public void setInfo(CharSequence info) {
        infoText.setText(info);
    }

}
