/*
 * Defines a test entry whose createIntent returns a plain intent for TestLocationMockActivity,
 * without extras and without starting it.
 */
package com.wellatro.news.test.module.info;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestLocationMockActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class LocationMockTest extends StartActivityTest {

    @Override
    public String name() {
        return "mock Location";
    }

    @Override
    public String id() {
        return "mock Location";
    }

    @Override
    public Intent createIntent(Context context) {
        // The context is used only to resolve the package of the explicit target class.
        Intent intent = new Intent(context, TestLocationMockActivity.class);
        return intent;
    }
}
