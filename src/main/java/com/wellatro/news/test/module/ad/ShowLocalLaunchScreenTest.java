/*
 * A row that opens the internal launch screen activity when tapped. It always returns an explicit
 * intent for that class, never null, so every tap starts the activity and the null check never
 * skips it.
 */
package com.wellatro.news.test.module.ad;

import android.content.Context;
import android.content.Intent;

import com.wellatro.ad.ui.splash.test.InternalLaunchScreenActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class ShowLocalLaunchScreenTest extends StartActivityTest {

    public static final long serialVersionUID = -2_426_655_139_361_266_352L;

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, InternalLaunchScreenActivity.class);
    }

    @Override
    public String id() {
        return "Show local Launch Screen";
    }

    @Override
    public String name() {
        return "Show Local Launch Screen";
    }
}
