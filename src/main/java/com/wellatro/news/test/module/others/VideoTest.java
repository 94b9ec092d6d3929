/*
 * A test entry that opens TestVideoActivity through a plain explicit Intent built from the given
 * context.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.module.StartActivityTest;
import com.wellatro.news.test.video.TestVideoActivity;

public class VideoTest extends StartActivityTest {
    public static final long serialVersionUID = 2478031983380238660L;

    @Override
    public String name() {
        return "视频功能测试";
    }

    @Override
    public String id() {
        return "toVideoTest";
    }

    /**
     * No extras are attached, so the target activity receives only the class as its destination.
     */
    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestVideoActivity.class);
    }
}
