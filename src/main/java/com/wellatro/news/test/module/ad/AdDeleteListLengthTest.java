/*
 * A numeric input test whose confirmed value sets the delete list length on the floating ad
 * manager. Its hint comes from an app string resource.
 */
package com.wellatro.news.test.module.ad;

import android.text.InputType;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.test.module.SingleEditTextTest;

import unnamed.FloatingAdManager2;

public class AdDeleteListLengthTest extends SingleEditTextTest {

    public static final long serialVersionUID = 6_595_463_224_362_309_932L;

    @Override
    public String hint() {
        // The text is looked up through the application context, so it does not depend on the
        // row's context.
        return HipuApplication.getInstance().getApplication().getString(R.string.test_ad_delete_list_length);
    }

    @Override
    public void onConfirm(View view, String input) {
        // The input is parsed as a decimal int, for example "12" sets the length to 12.
        int length = Integer.valueOf(input);
        FloatingAdManager2.getInstance().setDeleteListLength(length);
    }

    @Override
    public String id() {
        return "ad delete list length";
    }

    @Override
    public int inputType() {
        // Overrides the plain-text default so the field takes digits.
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    public String name() {
        return "Ad Delete List Length";
    }
}
