/*
 * Debug-menu text field that stores a typed "current time" string in AppSettings. The field is
 * prefilled with the stored value, and confirming saves the new text and shows a short success
 * toast.
 */
package com.wellatro.news.test.module.network;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.wellatro.news.test.module.SingleEditTextTest;

import unnamed.AppSettings;
import unnamed.ToastUtil2;

public class SetCurrentTimeTest extends SingleEditTextTest {
    @Override
    public int inputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public String hint() {
        // The hint shows the expected format, year-month-day then hour:minute:second, but the
        // input is not parsed or checked here, so any text is saved.
        return "如2020-09-30 16:34:10";
    }

    @Override
    public CharSequence initialText() {
        // A null stored value becomes "" here, since isEmpty treats null as empty.
        return !TextUtils.isEmpty(AppSettings.getInstance().getCurrentTime()) ? AppSettings.getInstance().getCurrentTime() : "";
    }

    @Override
    public String id() {
        return "Set current time";
    }

    @Override
    public String name() {
        return "输入需要设置的当前时间";
    }

    @Override
    public void onConfirm(View view, String text) {
        // Null or empty input is saved as "", clearing the stored time; the success toast appears
        // in both cases.
        if (!TextUtils.isEmpty(text)) {
            AppSettings.getInstance().setCurrentTime(text);
        } else {
            AppSettings.getInstance().setCurrentTime("");
        }
        ToastUtil2.showToastWithDuration(view.getContext(), "保存成功", Toast.LENGTH_SHORT);
    }
}
