/*
 * Defines a test entry whose createIntent returns an intent targeting InternalVersionInfoActivity
 * with no extras, without starting it.
 */
package com.wellatro.news.test.module.info;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.InternalVersionInfoActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class InternalVersionInfoTest extends StartActivityTest {

    public static final long serialVersionUID = -908143046126568661L;

    @Override
    public String name() {
        return "内部版本信息";
    }

    @Override
    public String id() {
        return "Internal Version Info";
    }

    @Override
    public Intent createIntent(Context context) {
        // The given context only supplies the package for this explicit component.
        Intent intent = new Intent(context, InternalVersionInfoActivity.class);
        return intent;
    }

}
