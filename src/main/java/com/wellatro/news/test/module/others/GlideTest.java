/*
 * Test entry whose createIntent returns an explicit Intent for TestGlideActivity, built from the
 * given context; id and name are the entry's fixed key and label.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestGlideActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class GlideTest extends StartActivityTest {
    public static final long serialVersionUID = 8428372397283878031L;

    @Override
    public String id() {
        return "glidetest";
    }

    @Override
    public String name() {
        return "Glide测试";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestGlideActivity.class);
    }
}
