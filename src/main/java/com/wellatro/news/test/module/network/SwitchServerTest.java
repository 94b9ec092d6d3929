/*
 * Test entry whose createIntent returns an explicit Intent for TestLocalDNSActivity, built from
 * the given context; id and name give the entry its fixed key and label.
 */
package com.wellatro.news.test.module.network;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestLocalDNSActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class SwitchServerTest extends StartActivityTest {
    public static final long serialVersionUID = 1859131076259070943L;

    @Override
    public String id() {
        return "Switch Server";
    }

    @Override
    public String name() {
        return "切换服务器";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestLocalDNSActivity.class);
    }
}
