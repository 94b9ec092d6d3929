/*
 * A single-text-field test entry: the field starts filled with a test server address, its hint
 * comes from a string resource, and confirming launches WmPublishWebActivity with the entered
 * text.
 */
package com.wellatro.news.test.module.others;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.test.module.SingleEditTextTest;
import com.wellatro.news.ui.content.WmPublishWebActivity;

/**
 * 输入自媒体发文页面 URL，直接跳转到指定页面
 */
public class WemediaPublishTest extends SingleEditTextTest {
    public static final long serialVersionUID = -8142678108993063435L;

    @Override
    public String id() {
        return "WmPublishAct";
    }

    @Override
    public String hint() {
        // The hint is fetched through the application instance because hint() receives no view or
        // context.
        return HipuApplication.getInstance().getApplication().getString(R.string.test_input_website);
    }

    @Override
    public int inputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public void onConfirm(View v, String inputString) {
        // Null or empty input is ignored, so confirming a cleared field does nothing. Any
        // non-empty text is passed on as is, even if it is not a URL.
        if (!TextUtils.isEmpty(inputString)) {
            WmPublishWebActivity.launchActivity(v.getContext(), inputString);
        }
    }

    @Override
    public CharSequence initialText() {
        return "http://mptest.news.example:3090";
    }

    @Override
    public String name() {
        return "自媒体发文";
    }
}
