/*
 * Shows the pushed-news list. onCreate loads a LinearNewsListFragment with source type 13, titles
 * the page with the push count from AppManager, reports a page view and clears the badge flag. The
 * fragment reports back through onFragmentEvent, which rebuilds the title. The back key and onBack
 * both lead to onBackPressed. onResume recreates the page when the app's night mode differs from
 * the value captured at creation.
 */
package com.wellatro.news.ui.settings;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.newslist.LinearNewsListFragment;
import com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout;

import unnamed.ActionReporter;
import unnamed.AppManager;
import unnamed.BackButtonBinder;
import unnamed.BaseNewsListFragment;
import unnamed.FragmentEventListener;
import unnamed.PushRecreateRunnable;
import unnamed.PushSwipeListener;

public class PushNewsListActivity extends HipuBaseFragmentActivity
  implements FragmentEventListener
{
  private BaseNewsListFragment newsListFragment;
  private TextView titleText;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    this.mPageName = "uiPushNewsList";
    this.mPageType = 5;
    super.onCreate(savedInstanceState);

    // Snapshot of HipuApplication.getInstance().nightMode. onResume compares against it to detect a change.
    this.mNightMode = HipuApplication.getInstance().nightMode;
    HipuApplication.setStatusBarColor(this, this.mNightMode ? getResources().getColor(2131493170) : getResources().getColor(2131493058), !this.mNightMode, false);
    if (this.mNightMode)
      setContentView(2130903527);
    else
      setContentView(2130903526);
      ImageView backButton = (ImageView) findViewById(R.id.back_btn);
      new BackButtonBinder().bind(backButton);

    ((SwipableVerticalLinearLayout)findViewById(2131624135)).setOnSwipingListener(new PushSwipeListener(this));

    this.titleText = ((TextView)findViewById(2131624062));
    // Here the count is appended even when it is zero, giving "(0)"; onFragmentEvent leaves it off
    // in that case.
    this.titleText.setText(getString(2131231207) + "(" + AppManager.getInstance().pushCount + ")");
    this.newsListFragment = new LinearNewsListFragment();

    this.newsListFragment.setEventListener(this);


    Bundle args = new Bundle();
    args.putInt("source_type", 13);
    this.newsListFragment.setArguments(args);
    getSupportFragmentManager().beginTransaction().replace(2131624139, this.newsListFragment).commit();
    ActionReporter.reportPageView(getPageType(), (ContentValues) null);
    // Cleared as soon as the push list has been opened.
    AppManager.getInstance().showBadge = false;
  }

  public void onBack(View v)
  {
    onBackPressed();
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    // 0 means no enter animation; only the exit animation is applied.
    overridePendingTransition(0, 2130968642);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    boolean handled;
    // 4 is KeyEvent.KEYCODE_BACK; it is consumed here so the custom exit transition in
    // onBackPressed runs.
    if (keyCode == 4)
    {
      onBack(null);
      handled = true;
    }
    else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  @Override
  @TargetApi(11)
  public void onResume()
  {
    super.onResume();
    // mNightMode is flipped before posting so that later resumes do not schedule another recreate.
    // The 1 ms delay runs PushRecreateRunnable after onResume returns, and the SDK check matches
    // @TargetApi(11).
    if ((HipuApplication.getInstance().nightMode != this.mNightMode) && (Build.VERSION.SDK_INT > 10))
    {
      this.mNightMode = (!this.mNightMode);
      new Handler().postDelayed(new PushRecreateRunnable(this), 1L);
    }
  }

  @Override
  public void onFragmentEvent(int action, Object arg)
  {
    String newTitle;
    // Only action 0 is handled. With pushCount 3 the title becomes the base string plus "(3)";
    // with 0 it is the base string alone.
    if (action == 0)
    {
      Boolean cleared = (Boolean)arg;
      newTitle = getString(2131231207);
      if (AppManager.getInstance().pushCount > 0)
        newTitle = newTitle + "(" + AppManager.getInstance().pushCount + ")";
      this.titleText.setText(newTitle);
    }
  }

}
