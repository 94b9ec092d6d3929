/*
 * A clickable test entry that opens a fixed test web page in HipuWebViewActivity, using the
 * context of the clicked view.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class MiguGuoduTest extends ClickableTest {

    public static final long serialVersionUID = 8428372397283878031L;

    @Override
    public String id() {
        return "miguGuodu";
    }

    @Override
    public String name() {
        return "咪咕过渡页";
    }

    @Override
    public void onClick(View v) {
        // The builder takes the view's context and gets the hard-coded URL before it is handed to
        // launch, so the URL has to be set before launch is called.
        HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(v.getContext());
        intentBuilder.setUrl("http://pandora.news.example:5555/app/hybrid-tv");
        HipuWebViewActivity.launch(intentBuilder);
    }
}
