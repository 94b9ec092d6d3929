/*
 * A row that opens the internal floating ad activity when tapped. It always returns an explicit
 * intent for that class, never null, so every tap starts the activity.
 */
package com.wellatro.news.test.module.ad;

import android.content.Context;
import android.content.Intent;

import com.wellatro.ad.ui.feed.test.InternalFloaingAdActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class ShowLocalFloatingAdTest extends StartActivityTest {

    public static final long serialVersionUID = -1_924_662_174_910_327_669L;

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, InternalFloaingAdActivity.class);
    }

    @Override
    public String id() {
        return "Show local Floating Ad";
    }

    @Override
    public String name() {
        return "Show Local Floating Ad";
    }
}
