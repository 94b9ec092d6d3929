package com.wellatro.news.test.module.network;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.test.module.SingleEditTextTest;

public class GatewayToTheMisteryTest extends SingleEditTextTest {
    public static final long serialVersionUID = -4700681882804297018L;

    @Override
    public String hint() {
        return "";
    }

    @Override
    public String id() {
        return "Gateway to the Mistery";
    }

    @Override
    public int inputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public String name() {
        return "Gateway To The Mistery";
    }

    @Override
    public void onConfirm(View view, String url) {
        // TextUtils.isEmpty is true for both null and "", so confirming a cleared field does
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            // Uri.parse does no validation; Android picks the handling activity from the URI's
            // scheme and host.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public CharSequence initialText() {
        return "wellatro://gallerywall";
    }
}
