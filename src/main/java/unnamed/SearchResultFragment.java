/*
 * Hosts the tabbed search result page. onCreateView calls setupViews, which wires a
 * SearchPagerAdapter, the tab strip, the book-channel dialog and a floating video view, then
 * registers the normal and VR video presenters. Each tab selection updates tabIndex and reports an
 * exposure event with the tab name and current keyword. IntEvent messages show or hide the channel
 * dialog, and NameEvent names switch pages. The current page is saved when the fragment becomes
 * invisible and restored when it is visible again. setupViews must run before the event handlers
 * and visibility callbacks, because they use the viewPager and channelDialog it assigns.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.search.resultpage.BottomBookChannelDialog;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends NaviChannelFragment
{
  /**
   * Returned as the page type key, which also keys this fragment's page-change listener on the tab
   * strip.
   */
  public static final String TAG8 = SearchResultFragment.class.getSimpleName();
  /**
   * Position of the last selected page, set in onPageSelected; it chooses the reported tab name
   * and limits the swipe-back check to page 0.
   */
  public int tabIndex;
  /**
   * Page saved in onInVisibleToUser and restored in onVisibleToUser; it stays 0 until the fragment
   * is first hidden.
   */
  public int savedPageIndex;
  public String keyword = "";
  public BottomBookChannelDialog channelDialog;
  /**
   * Starts true but is recomputed on every checkChannelUpdate that gets past its early returns.
   */
  public boolean hasUpdate = true;
  public boolean subscribed;
  /**
   * Fragment arguments captured in onCreateView just before setupViews, which hands them to the
   * adapter's restoreState.
   */
  public Bundle args;

  @Override
  public String getPageTypeKey()
  {
    return TAG8;
  }

  public SearchResultFragment()
  {
    // The swipe-back listener is built here but never attached to a view.
    new View.OnTouchListener() {
      public float lastRawX;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_UP:
            lastRawX = event.getRawX();
            int screenWidth = ScreenUtil.getScreenWidth();
            if(viewPager instanceof YdViewPager && tabIndex == 0) {
              // Horizontal distance between the pager's recorded touch start and the release
              // point. For example, on a 1080 px screen the threshold is 1080 / 4 = 270 (integer
              // division), so a release 270 px or more to the right of the start triggers back.
              float absOffsetX = lastRawX - ((YdViewPager) viewPager).getStartX() ;
              if (absOffsetX >= (screenWidth / 4) && hostCallbacks instanceof SearchResultPageActivity) {
                ((Activity) hostCallbacks).onBackPressed();
              }
            }
            break;
        }
        // Returns false so the touch is never consumed and the pager still handles it.
        return false;
      }
    };
  }

  /**
   * Hides the dialog only while the first page is showing; on any other page the call does
   * nothing.
   */
  public final void hideChannelDialog()
  {
    if (viewPager.getCurrentItem() != 0){
      return;
    }
    channelDialog.hide();
  }

  /**
   * Only positions 0 to 2 have names; any other tabIndex, for example 3, is reported with an empty
   * tab name.
   */
  public final String getTabName(){
    switch (tabIndex){
      case 0:
        return "overall";
      case 1:
        return "video";
      case 2:
        return "wemedia";
    }
    return "";
  }
  /**
   * Builds event 801 for page 38 and uses the keyword as set at reporting time.
   */
  public final void reportTabExposure() {
    EventReporter.EventBuilder event = new EventReporter.EventBuilder(801);
    event.setPageId(38);
    event.setTab(getTabName());
    event.setKeyword(keyword);
    event.report();
  }

  public final void checkChannelUpdate()
  {
    // Skips the whole check when the experiment flag is enabled or ChannelUtils.isZtChannel() is
    // true, so the dialog is never shown in those cases.
    if (ExperimentManager.getInstance().getExperiment(ExperimentFlag.class).isEnabled() || ChannelUtils.isZtChannel()) {
      return;
    }
    if(hostCallbacks instanceof SearchResultPageActivity) {
      if (viewPager != null&&channelAdapter != null) {
        // hasUpdate is true only when the host reports an update channel and that channel is not
        // marked unSubscribable.
        hasUpdate = ((SearchResultPageActivity) hostCallbacks).hasUpdateChannel() && ((SearchResultPageActivity) hostCallbacks).getChannel()
            .unSubscribable == false;
        subscribed = ChannelManager.getInstance().isSubscribed(((SearchResultPageActivity) hostCallbacks).getChannel());
        // The dialog appears only for an updatable channel the user has not subscribed to, and
        // only on the first page.
        if (hasUpdate && !subscribed && viewPager.getCurrentItem() == 0) {
          channelDialog.show();
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    PopularChannelTipsManager.setInForeground(false);
    View fragmentView = inflateView(inflater, container, R.layout.app_group_no_icon_or_search_fragment_common);
    // Read before setupViews, which passes these arguments and the keyword to the adapter's
    // restoreState.
    args = getArguments();
    setupViews((FrameLayout) fragmentView, null);
    return fragmentView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // The null check covers a fragment destroyed before setupViews created the adapter.
    if (channelAdapter != null)
    {
      channelAdapter.release();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(IntEvent msg)
  {
    if (msg == null)
    {
      return;
    }
    // Value 1 re-runs the channel update check and value 2 hides the dialog; any other value is
    // ignored.
    switch (msg.value)
    {
      case 1:
        checkChannelUpdate();
        break;
      case 2:
        hideChannelDialog();
        break;
    }
  }

  @Override
  public void onInVisibleToUser()
  {
    super.onInVisibleToUser();
    if(viewPager != null){savedPageIndex = viewPager.getCurrentItem();}
  }

  @Override
  public void onVisibleToUser()
  {
    super.onVisibleToUser();
    // Restores the page saved when the fragment was last hidden; this needs viewPager to be set
    // already.
    viewPager.setCurrentItem(savedPageIndex);
  }

  /**
   * Set this before onCreateView so that restoreState in setupViews gets the keyword; it is also
   * read by every later exposure report.
   */
  public void setKeyword(String keyword){
    this.keyword = keyword;
  }

  @Override
  public void setupViews(FrameLayout fragmentView, TopInfoBar.InfoBarStyle style){
    navContainer = fragmentView;
    viewPager = (ViewPager) navContainer.findViewById(R.id.navi_pager);
    tabStrip = (PagerSlidingTabStrip) navContainer.findViewById(R.id.navi_tabs);
    tabStrip.setShouldExpand(false);
    channelDialog = (BottomBookChannelDialog) navContainer.findViewById(R.id.book_channel);
    channelAdapter = new SearchPagerAdapter(getChildFragmentManager(), getActivity(), this, this.groupId, this.groupFromId, null);
    // Adapter state is restored only when the fragment was given arguments.
    if(args != null){
      ((SearchPagerAdapter)channelAdapter).restoreState(args, keyword);
    }
    viewPager.setAdapter(channelAdapter);
    tabStrip.setTabPaddingEXtra(7);
    tabStrip.setViewPager(viewPager);
    // Whenever the adapter's channels change, the pager jumps back to the first page.
    channelAdapter.setChannelsChangedListener(new ChannelPagerAdapter2.ChannelsChangedListener()
    {
      @Override
      public void onChannelsChanged()
      {
        viewPager.setCurrentItem(0);
      }
    });
    pageChangeListener = new TabPageListener();
    // This listener and the FloatView listener below are registered on the tab strip under
    // different keys.
    tabStrip.putPageChangeListener(getPageTypeKey(), pageChangeListener);
    viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

    FloatView floatView = (FloatView) fragmentView.findViewById(R.id.float_video_view);
    if (tabStrip != null)
    {
      tabStrip.putPageChangeListener(FloatView.TAG, floatView.getOnPageChangeListener());
    }
    // Links the floating video view to the pager, so it gets the same pager that drives the tabs.
    floatView.attachPager(viewPager);
    // The page id is 0 unless the activity is a HipuBaseAppCompatActivity, which is then read as a
    // PageEnumProvider.
    initVideoPlayer(floatView,
        (getActivity() instanceof com.wellatro.news.ui.HipuBaseAppCompatActivity) ? ((PageEnumProvider)getActivity()).getPageEnumId() : 0);

  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(IBaseEvent event)
  {
    // The base class handles every event first, and this override then checks for a null event.
    super.onEventMainThread(event);
    if (event == null)
      return;

    if (event instanceof NameEvent)
    {
      String name = ((NameEvent) event).getName();
      // An empty or null name is treated as "overall", so the pager goes to page 0.
      if (TextUtils.isEmpty(name))
      {
        name = "overall";
      }
      // Maps names to pages 0 to 4; for example "picture_gallery" selects page 3, and an unknown
      // name leaves the current page unchanged.
      switch (name)
      {
        case "overall":
          viewPager.setCurrentItem(0);
          break;
        case "video":
          viewPager.setCurrentItem(1);
          break;
        case "micro":
          viewPager.setCurrentItem(2);
          break;
        case "picture_gallery":
          viewPager.setCurrentItem(3);
          break;
        case "yidianhao":
          viewPager.setCurrentItem(4);
          break;
      }
    }
  }
  /**
   * Registers normal and VR presenters with VideoManager, each with a play reporter for pageId and
   * 13 and a playback listener. It then looks both up to bind card click listeners, binds the URL
   * converter on the normal player only, and finally sets up recommended videos.
   */
  public final void initVideoPlayer(FloatView floatView, int pageId) {
    VideoManager.getInstance().onFragmentCreate(this,
            floatView,
            VideoPresenterFactory.createWithListeners(
                    VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO,
                    VideoPlayReporter.create(pageId, 13),
                    VideoCardUtils.createPlaybackListener()),
            VideoPresenterFactory.createWithListeners(
                    VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO,
                    VideoPlayReporter.create(pageId, 13),
                    VideoCardUtils.createPlaybackListener()));
    VideoPlayerView normalPlayer = VideoManager.getInstance().findPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
    VideoCardUtils.bindCardClickListeners(getActivity(), normalPlayer);

    VideoPlayerView vrPlayer = VideoManager.getInstance().findPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO);
    VideoCardUtils.bindCardClickListeners(getActivity(), vrPlayer);

    VideoCardUtils.bindUrlConverter(getActivity(), normalPlayer);

    setupRecommendVideos();
  }

  @Override
  public boolean hasCustomBackground()
  {
    return true;
  }

  @Override
  public boolean canHandleGroup(Group group)
  {
    return false;
  }

  @Override
  public int getCustomToolbarLayoutId()
  {
    return R.layout.search_result_page_toolbar;
  }

  @Override
  public boolean needTranslucentBar()
  {
    return false;
  }

  @Override
  public boolean useBlackStatusBarTextColorInDayMode()
  {
    return true;
  }

  /**
   * The scroll overrides only delegate to the base listener; page selection is where this class
   * adds behaviour.
   */
  public class TabPageListener
      extends NaviChannelFragment.ChannelPageChangeListener
  {
    public TabPageListener()
    {
      super();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
      super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
      super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position)
    {
      // The search entry is set from the position before the base handling runs. tabIndex is
      // updated before the report, so the exposure event carries the newly selected tab's name.
      SearchActionTracer.getInstance().setCurSearchEntry(getChannelNavName(position));
      super.onPageSelected(position);
      tabIndex = position;
      reportTabExposure();
    }
  }

  /**
   * Positions outside 0 to 2 fall back to "channel_navibar".
   */
  public final String getChannelNavName(int position)
  {
    switch (position)
    {
      case 0:
        return "search_result_overall";
      case 1:
        return "search_result_video";
      case 2:
        return "search_result_wemedia";
      default:
        return "channel_navibar";
    }
  }

}
