/*
 * Debug-menu entry for push testing: it only builds an Intent for TestPushActivity in createIntent
 * and leaves launching it to StartActivityTest.
 */
package com.wellatro.news.test.module.network;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestPushActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class PushTest extends StartActivityTest {
    public static final long serialVersionUID = 8181546122676820248L;

    @Override
    public String id() {
        return "Push Test";
    }

    @Override
    public String name() {
        return "推送测试";
    }

    @Override
    public Intent createIntent(Context ctx) {
        return new Intent(ctx, TestPushActivity.class);
    }
}
