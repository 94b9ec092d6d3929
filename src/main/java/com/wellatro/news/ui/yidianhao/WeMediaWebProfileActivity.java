/*
 * Opens a web view for a we-media profile: launch passes the URL and toolbar type and sets the
 * remaining extras to empty strings or false.
 */
package com.wellatro.news.ui.yidianhao;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.content.HipuWebViewActivity;

public class WeMediaWebProfileActivity extends HipuWebViewActivity {
    public static void launch(Context context, String websiteUrl, String toolbarType) {
        Intent intent = new Intent(context, WeMediaWebProfileActivity.class);
        intent.putExtra("url", websiteUrl);
        intent.putExtra("webview_toolbar_type", toolbarType);
        intent.putExtra("impid", "");
        intent.putExtra("title", "");
        intent.putExtra("logmeta", "");
        intent.putExtra("fromExternal", false);
        intent.putExtra("deepMeassage", "");
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the inherited onBack handler, passing the back button's view,
        // instead of the default activity back handling.
        onBack(findViewById(com.oppo.news.R.id.btnBack));
    }

}
