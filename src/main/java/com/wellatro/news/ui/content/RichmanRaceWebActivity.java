package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The web page of the "rich man race" (the wallet line of the profile page opens it): the web
 * screen with the page's link, without a title or refresh button. From a context that is not an
 * activity it starts in a new task.
 */
public class RichmanRaceWebActivity extends YdWebViewActivity {

    public static void launch(Context context, String link) {
        Intent intent = new Intent(context, RichmanRaceWebActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("title", "");
        intent.putExtra("refreshBtn", false);
        intent.putExtra("allow_swipe_back", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
