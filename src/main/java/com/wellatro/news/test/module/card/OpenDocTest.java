/*
 * Takes a document id typed by the tester and opens NewsActivity on it. hint() and inputType()
 * describe the input, and onConfirm() receives the entered text.
 */
package com.wellatro.news.test.module.card;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.test.module.SingleEditTextTest;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class OpenDocTest extends SingleEditTextTest {

    public static final long serialVersionUID = -2639551730539410594L;

    @Override
    public String name() {
        return "通过docId打开文章";
    }

    @Override
    public String id() {
        return "Open doc";
    }

    @Override
    public String hint() {
        // The hint is read from string resources through the application instance, so it follows
        // the app's current locale rather than a fixed literal.
        return HipuApplication.getInstance().getApplication().getString(R.string.test_input_doc_id);
    }

    @Override
    public int inputType() {
        // Accepts plain text, so ids containing letters can be typed.
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public void onConfirm(View v, String docId) {
        // A null or empty id does nothing, and no activity is started.
        if (!TextUtils.isEmpty(docId)) {
            Intent intent = new Intent(v.getContext(), NewsActivity.class);
            intent.putExtra("docid", docId);
            // The internal server flag is always set to false on this path.
            intent.putExtra("testOpenDocWithInternalServer", false);
            v.getContext().startActivity(intent);
        }
    }
}
