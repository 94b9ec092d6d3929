/*
 * Hosts the saved-search list in a LocalDBListFragment under a swipable header, and wires click
 * and swipe listeners that each receive this activity. onEdit switches the fragment in and out of
 * edit mode and swaps the title text and header buttons to match. onResume compares the page's
 * night mode with the application's; when they differ it flips mNightMode and posts a theme
 * runnable on mainHandler. The static getters let other classes that hold the activity reach the
 * private list fragment and title.
 */
package com.wellatro.news.ui.settings;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout;

import unnamed.ActionReporter;
import unnamed.ImageViewDecorator;
import unnamed.FavoriteSearchSwipeListener;
import unnamed.FavoriteSearchTitleClickListener;
import unnamed.FavoriteSearchActionClickListener;
import unnamed.FavoriteSearchListListener;
import unnamed.FavoriteSearchThemeRunnable;

public class FavoriteSearchActivity extends HipuBaseFragmentActivity {
  private TextView titleView;
  private Handler mainHandler;
  private LocalDBListFragment listFragment;

  public static LocalDBListFragment getListFragment(FavoriteSearchActivity activity) {
    return activity.listFragment;
  }

  public static TextView getTitleView(FavoriteSearchActivity activity) {
    return activity.titleView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    mPageName = "uiFavSearch";
    mPageType = 10;
    super.onCreate(savedInstanceState);
    HipuApplication.setStatusBarColor(this, mNightMode ? getResources().getColor(2131493170) : getResources().getColor(2131493058), !mNightMode, false);
    // Created in onCreate on the main thread, so the delayed posts from onResume run on that
    // thread.
    mainHandler = new Handler();

    if (mNightMode) {
      setContentView(2130903341);
    } else {
      setContentView(2130903340);
    }
    SwipableVerticalLinearLayout swipeLayout = (SwipableVerticalLinearLayout) findViewById(2131624135);
    swipeLayout.setOnSwipingListener(new FavoriteSearchSwipeListener(this));

    titleView = ((TextView) findViewById(2131624521));
    titleView.setOnClickListener(new FavoriteSearchTitleClickListener(this));
    findViewById(2131624520).setOnClickListener(new FavoriteSearchActionClickListener(this));
    // Fetched from the layout just inflated; the rest of the class uses it without a null check.
    listFragment = ((LocalDBListFragment) getSupportFragmentManager().findFragmentById(2131624522));

    LocalDBListFragment fragment = listFragment;
    fragment.setListListener(new FavoriteSearchListListener(this));
    ImageView imageView = (ImageView) findViewById(2131624038);
    new ImageViewDecorator().decorate(imageView);
    ActionReporter.reportPageView(getPageType(), (ContentValues) null);
  }

  public void onBack(View view) {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(0, 2130968642);
  }

  @Override
  @TargetApi(11)
  public void onResume() {
    super.onResume();
    boolean appNightMode = HipuApplication.getInstance().nightMode;
    boolean pageNightMode = mNightMode;

    // Night mode changed elsewhere: follow it
    if ((appNightMode != pageNightMode) && (Build.VERSION.SDK_INT > 10)) {
      mNightMode = (!mNightMode);
      mainHandler.postDelayed(new FavoriteSearchThemeRunnable(this), 1L);
    }
  }

  /**
   * Toggles edit mode; the two header views trade places on each call.
   */
  public void onEdit(View view) {
    // The direction comes from the fragment's isEditMode rather than a field here, so the header
    // follows the list's own state. Each branch shows exactly one of the two header views.
    if (listFragment.isEditMode()) {
      LocalDBListFragment fragment = listFragment;
      fragment.stopEdit();
      TextView title = titleView;
      Object text = getString(2131230968);
      title.setText((CharSequence) text);
      findViewById(2131624038).setVisibility(View.VISIBLE);
      findViewById(2131624520).setVisibility(View.GONE);

    } else {
      LocalDBListFragment fragment = listFragment;
      fragment.startEdit();
      TextView title = titleView;
      Object text = getString(2131231156);
      title.setText((CharSequence) text);
      findViewById(2131624038).setVisibility(View.GONE);
      findViewById(2131624520).setVisibility(View.VISIBLE);
    }
  }

  /**
   * The null check lets callers use this before onCreate has found the title view.
   */
  public void setTitleVisibility(int visibility) {
    if (titleView != null)
      titleView.setVisibility(visibility);
  }
}
