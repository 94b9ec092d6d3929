/*
 * Lets the user type a keyword to search channels and pick one, then returns the choice to the
 * activity that opened it. launch starts it for result with request code 1234.
 * handleSelectedChannel puts the chosen ChannelInfo in the "channel_result" extra only if the
 * channel group manager does not already contain it; otherwise it shows an error toast and stays
 * open. The layout, status bar color and footer follow night mode. Swiping the shell or pressing
 * back closes the screen with the same exit animation.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.widgets.CusEditText;
import com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout;

import java.util.LinkedList;

import unnamed.SearchTask;
import unnamed.ChannelInfo;
import unnamed.AppManager;
import unnamed.ActionReporter;
import unnamed.ChannelLoadListener;
import unnamed.SearchTextWatcher;
import unnamed.FooterClickHandler;
import unnamed.ScrollListener;
import unnamed.ChannelLoadCallback;
import unnamed.ListAdapterImpl;
import unnamed.ItemClickHandler;
import unnamed.EditorActionHandler;
import unnamed.BackClickHandler;
import unnamed.CancelClickHandler;
import unnamed.ClearClickHandler;
import unnamed.TitleClickHandler;
import unnamed.VerticalSwipeListener;
import unnamed.ErrorToast;
import unnamed.FontSizeManager;

public class SearchChannelForGroupActivity extends HipuBaseFragmentActivity implements VerticalSwipeListener {
  private static final String TAG5 = SearchChannelForGroupActivity.class.getSimpleName();
  private ListView listView;
  private ImageButton clearButton;
  private TextView footerTitle;
  private View footerView;
  private LinkedList<ChannelInfo> resultList = new LinkedList<ChannelInfo>();
  private CusEditText searchInput = null;
  private TextWatcher searchTextWatcher = new SearchTextWatcher(this);
  private ChannelLoadListener channelListener = new ChannelLoadCallback(this);
  private BaseAdapter listAdapter = new ListAdapterImpl(this);
  private View.OnClickListener itemClickListener = new ItemClickHandler(this);


  @Override
  protected void onCreate(Bundle paramBundle) {
    // Page name and type are assigned before super.onCreate runs, and they are used again by the
    // page-view report at the end of this method.
    this.mPageName = "uiGroupChnSearch";
    this.mPageType = 16;
    super.onCreate(paramBundle);
    HipuApplication.setStatusBarColor(this, this.mNightMode ? getResources().getColor(2131493170) : getResources().getColor(2131493058), !this.mNightMode, false);
    applyTheme();
    int layOutInt = 2130903576;
    if (this.mNightMode)
      layOutInt = 2130903577;
    setContentView(layOutInt);
    ((SwipableVerticalLinearLayout)this.findViewById(R.id.article_shell)).setOnSwipingListener(this);
    this.searchInput = ((CusEditText)findViewById(R.id.search_input));
    this.searchInput.setOnEditorActionListener(new EditorActionHandler(this));
    findViewById(R.id.search_back_image_view).setOnClickListener(new BackClickHandler(this));
    findViewById(R.id.search_cancel_button).setOnClickListener(new CancelClickHandler(this));
    listView = ((ListView)findViewById(R.id.list));
    initFooter();
    // The returned intent is not used.
    getIntent();
    clearButton = ((ImageButton)findViewById(R.id.search_close_button));
    clearButton.setOnClickListener(new ClearClickHandler(this));
    TextView titleView = (TextView)findViewById(R.id.title);
    titleView.setOnClickListener(new TitleClickHandler(this));
    titleView.setTextSize(FontSizeManager.getScaledTextSize(14.0F));
    ActionReporter.reportPageView(getPageType(), (ContentValues) null);
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
  }

  @Override
  @TargetApi(11)
  protected void onResume() {
    super.onResume();
    boolean curTheme = HipuApplication.getInstance().nightMode;
    // A theme change made while this screen was paused recreates the activity. The flag is flipped
    // first so the recreated state matches the global night mode.
    if ((curTheme != this.mNightMode) && (Build.VERSION.SDK_INT > 10)) {
      this.mNightMode = (!this.mNightMode);
      recreate();
    }
    // Removing the watcher before adding it keeps repeated resumes from registering it more than
    // once, which would otherwise run its callbacks several times per edit.
    this.searchInput.removeTextChangedListener(searchTextWatcher);
    this.searchInput.addTextChangedListener(searchTextWatcher);
    // The clear button is shown only when the trimmed input is non-empty.
    if (searchInput.getText().toString().trim().equals("")) {
      clearButton.setVisibility(View.GONE);
    } else {
      clearButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // The exit animation is set before the activity finishes so that it overrides the default
    // transition.
    overridePendingTransition(0, 2130968648);
    super.onBackPressed();
  }

  /**
   * The footer layout is chosen by night mode, and its title starts empty. The list's scroll
   * listener and adapter are also attached here, so listView must be found before this is called.
   */
  private void initFooter() {
    LayoutInflater localLayoutInflater = LayoutInflater.from(this);
    if (this.mNightMode)
      footerView = localLayoutInflater.inflate(2130903562, this.listView, false);
    else
      footerView = localLayoutInflater.inflate(2130903561, this.listView, false);
    ((ImageView)footerView.findViewById(R.id.category_icon)).setImageResource(2130837954);
    footerTitle = ((TextView)footerView.findViewById(R.id.footer_title));
    footerTitle.setText("");
    footerView.setOnClickListener(new FooterClickHandler(this));
    listView.setOnScrollListener(new ScrollListener(this));
    listView.setAdapter(listAdapter);
  }

  /**
   * Each call creates a new SearchTask that reports to channelListener, registers it with the base
   * activity through addListener, and then dispatches it.
   */
  private void searchChannels(CharSequence paramCharSequence) {
    SearchTask localLoadChannelTask = new SearchTask(this.channelListener);
    localLoadChannelTask.setKeyword(paramCharSequence.toString());
    addListener(localLoadChannelTask);
    localLoadChannelTask.dispatch();
  }

  @Override
  public void onSwipeBack() {
    onBackPressed();
  }

  @Override
  public void onSwipeCancel() {
  }

  @Override
  public void registerTopReceiver() {
  }

  /**
   * Ignores empty input and input equal to a string resource. With no results, typing "tech"
   * submits a new ChannelInfo named "tech" with type "category". With results, the first result is
   * used only when its name matches the footer title; otherwise a ChannelInfo carrying just the
   * typed name is submitted, with no type set.
   */
  private void submitSearchText() {
    String currentText = this.searchInput.getText().toString().trim();
    if ((!TextUtils.isEmpty(currentText)) && (!currentText.equals(getString(2131231042)))) {
      ChannelInfo channelInfo;
      if ((!resultList.isEmpty()) && (footerTitle != null)) {
        channelInfo = resultList.get(0);
        if (!channelInfo.name.equals(footerTitle.getText())) {
          channelInfo = new ChannelInfo();
          channelInfo.name = currentText;
        }
      } else {
        channelInfo = new ChannelInfo();
        channelInfo.name = currentText;
        channelInfo.type = "category";
      }
      handleSelectedChannel(channelInfo);
    }
  }

  private void hideSoftKeyboard() {
    ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
  }

  /**
   * Does nothing for a null or finishing caller. A failed start is only logged, and the enter and
   * exit transition is still applied afterwards.
   */
  public static void launch(Activity paramActivity) {
    if ((paramActivity == null) || (paramActivity.isFinishing()))
      return;
    Intent localIntent = new Intent(paramActivity, SearchChannelForGroupActivity.class);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    try {
      paramActivity.startActivityForResult(localIntent, 1234);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    paramActivity.overridePendingTransition(2130968586, 2130968648);
  }

  /**
   * A null channel is ignored. A channel that is already in the group leaves the screen open and
   * shows a toast instead of returning a result.
   */
  private void handleSelectedChannel(ChannelInfo channelInfo) {
    if (channelInfo != null) {
      boolean bool = AppManager.getInstance().getChannelGroupManager().containsChannel(channelInfo);
      if (!bool) {
        Intent localIntent = new Intent();
        localIntent.putExtra("channel_result", channelInfo);
        setResult(Activity.RESULT_OK, localIntent);
        finish();
      } else {
        ErrorToast.show(2131230872, false);
      }
    }
  }

}
