/*
 * Defines a test entry whose createIntent returns an intent for WoTestActivity with no extras; it
 * is returned to the caller, not started here.
 */
package com.wellatro.news.test.module.info;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.WoTestActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class WoTest extends StartActivityTest {

    public static final long serialVersionUID = 5725249010891407457L;

    @Override
    public String name() {
        return "Wo Test";
    }

    @Override
    public String id() {
        return "Wo Test";
    }

    @Override
    public Intent createIntent(Context context) {
        // The context only determines the package for this explicit component.
        Intent intent = new Intent(context, WoTestActivity.class);
        return intent;
    }

}
