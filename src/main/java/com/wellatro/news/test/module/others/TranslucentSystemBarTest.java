/*
 * A test entry whose createIntent returns an explicit Intent to TestTranslucentStatusBarActivity
 * with no extras.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestTranslucentStatusBarActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class TranslucentSystemBarTest extends StartActivityTest {
    public static final long serialVersionUID = -5378931916362529986L;

    @Override
    public String id() {
        // id() and name() return the same text, so this entry's key, spaces included, is also its
        // visible label.
        return "Translucent System Bar Test";
    }

    @Override
    public String name() {
        return "Translucent System Bar Test";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestTranslucentStatusBarActivity.class);
    }
}
