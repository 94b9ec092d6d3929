/*
 * Test entry whose createIntent returns an explicit Intent for TestLargeScaleActivity, built from
 * the given context; id and name both give it the same fixed text.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestLargeScaleActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class LargeScaleTest extends StartActivityTest {

    public static final long serialVersionUID = -1212988395568139763L;

    @Override
    public String id() {
        return "Large Scale Testing";
    }

    @Override
    public String name() {
        return "Large Scale Testing";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestLargeScaleActivity.class);
    }
}
