/*
 * Describes a test entry that opens NewsActivity on one fixed document. createIntent only builds
 * and returns the intent and does not start it.
 */
package com.wellatro.news.test.module.card;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.module.StartActivityTest;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Content Ads
 *
 */
public class ContentAdsTest extends StartActivityTest {

    public static final long serialVersionUID = 3943959706516349628L;

    @Override
    public String name() {
        return "Content Ads";
    }

    @Override
    public String id() {
        return "Content Ads";
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        // The document id is a fixed value, and the test extra is set to true alongside it on
        // every call.
        intent.putExtra("docid", "0BEwoy3E");
        intent.putExtra("test", true);
        return intent;
    }

}
