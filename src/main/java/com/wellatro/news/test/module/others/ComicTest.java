package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.module.StartActivityTest;
import com.wellatro.news.ui.newslist.newstructure.comic.test.ComicTestActivity;

/**
 * Debug entry that opens the comic test page (ComicTestActivity).
 */
public class ComicTest extends StartActivityTest {
    public static final long serialVersionUID = 1L;

    @Override
    public String id() {
        return "comicTest";
    }

    @Override
    public String name() {
        return "漫画测试";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, ComicTestActivity.class);
    }
}
