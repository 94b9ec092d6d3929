/*
 * Shows the about screen with the app logo, an optional alternate name and a version line. Its
 * buttons open the privacy, usage and comment-rule pages in HipuWebViewActivity. The status bar
 * and layout follow night mode, and a page view is reported once the views are set up.
 */
package com.wellatro.news.ui.settings;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.AppFlags;
import unnamed.ActionReporter;
import unnamed.ImageViewDecorator;
import unnamed.AboutLongClickListener;
import unnamed.ErrorToast;
import unnamed.NetUtil;

public class AboutActivity extends HipuBaseActivity {
  public TextView versionText = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    mPageName = "uiAbout";
    mPageType = 12;
    super.onCreate(savedInstanceState);
    // The status bar colour follows the page's mNightMode, while the layout below follows the
    // application's nightMode flag.
    HipuApplication.setStatusBarColor(this, mNightMode ? getResources().getColor(2131493170) : getResources().getColor(2131493058), !mNightMode, false);
    if (HipuApplication.getInstance().nightMode) {
      setContentView(2130903041);
    } else {
      setContentView(2130903040);
    }

    ImageView app_logo = (ImageView) findViewById(2131624038);
    new ImageViewDecorator().decorate(app_logo);

    if (AppFlags.useAlternateAppName) {
      TextView appName = (TextView) findViewById(2131624041);
      appName.setText(2131231355);
    }

    versionText = ((TextView) findViewById(2131624040));
    View logo = findViewById(2131624039);
    // A long press on the logo is handled by a listener that receives this activity.
    logo.setOnLongClickListener(new AboutLongClickListener(this));

    // Both format arguments are fixed strings written into this class, not values read from the
    // installed package.
    String version = getString(2131231335, new Object[]{"3.6.3.9", "1784e76"});

    versionText.setText(version);
    ActionReporter.reportPageView(getPageType(), (ContentValues) null);
  }

  public void onBack(View view) {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Called after super.onBackPressed so that this closing animation replaces the default one.
    overridePendingTransition(0, 2130968642);
  }

  public void onPrivacy(View view) {
    Intent intent = new Intent(this, HipuWebViewActivity.class);
    // Privacy and usage pages load from bundled assets, so they open without a network connection.
    intent.putExtra("url", "file:///android_asset/privacy.html");
    startActivity(intent);
    overridePendingTransition(2130968640, 2130968648);
  }

  public void onUsage(View view) {
    Intent intent = new Intent(this, HipuWebViewActivity.class);
    intent.putExtra("url", "file:///android_asset/agreement.html");
    startActivity(intent);
    overridePendingTransition(2130968640, 2130968648);
  }

  /**
   * When offline, an error toast is shown and the web view activity still starts, but with no url
   * extra.
   */
  public void onCommentCriterion(View view) {
    Intent intent = new Intent(this, HipuWebViewActivity.class);

    if (!NetUtil.isNetworkAvailable())
      ErrorToast.show(2131230810, false);
    else
      intent.putExtra("url", "http://m.news-app.example/client/docs/comment_criterion");

    startActivity(intent);
    overridePendingTransition(2130968640, 2130968648);
  }
}
