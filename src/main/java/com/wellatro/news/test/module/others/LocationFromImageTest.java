/*
 * A test entry that opens TestLocationFromImageActivity. Its createIntent builds a plain explicit
 * Intent from the given context, with no extras.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestLocationFromImageActivity;
import com.wellatro.news.test.module.StartActivityTest;

/**
 * 读图片位置信息
 */

public class LocationFromImageTest extends StartActivityTest {
    /**
     * Fixed version stamp used by Java serialization for this entry.
     */
    public static final long serialVersionUID = -2824766275529117891L;

    @Override
    public String id() {
        return "locationFromImageTest";
    }

    @Override
    public String name() {
        return "读取图片位置信息";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context,TestLocationFromImageActivity.class);
    }
}
