package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.lockscreen.LockScreenActivity;
import com.wellatro.news.test.module.StartActivityTest;

/**
 * Debug entry that opens the lock-screen news page (LockScreenActivity) directly, without the
 * interval checks that guard it on a real screen-off.
 */
public class LockScreenTest extends StartActivityTest {
    public static final long serialVersionUID = 1L;

    @Override
    public String id() {
        return "lockScreenTest";
    }

    @Override
    public String name() {
        return "锁屏页面";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, LockScreenActivity.class);
    }
}
