/*
 * Defines a test entry whose createIntent returns an extra-free intent targeting
 * TestScreenActivity, leaving the start of the activity to whoever calls it.
 */
package com.wellatro.news.test.module.info;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestScreenActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class ScreenResolutionTest extends StartActivityTest {

    public static final long serialVersionUID = -3477419758772539820L;

    @Override
    public String name() {
        return "屏幕分辨率信息";
    }

    @Override
    public String id() {
        return "Test Screen Resolution";
    }

    @Override
    public Intent createIntent(Context context) {
        // The context only supplies the package for the explicit target class.
        Intent intent = new Intent(context, TestScreenActivity.class);
        return intent;
    }

}
