/*
 * Hosts a web view fragment that loads a fixed hybrid page and keeps it in step with night mode. A
 * night-mode broadcast, registered from attach to detach, calls a page script with 1 or 0 and
 * resumes the web view. A NightModeEvent from EventBus triggers the page's refresh script and
 * posts a ReloadEvent. The EventBus subscription exists only while the fragment is resumed and
 * visible, and hide/show is routed through onPause and onResume to get that.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.oppo.news.R;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.YdWebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RebootContentFragment
  extends ChildFragmentHostFragment
{
  /**
   * Passes 1 for night mode and 0 otherwise. Each script call is guarded with && so nothing runs
   * when the page has not defined the function.
   */
  public final BroadcastReceiver nightModeReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      int nightMode = NightModePrefs.getInstance().isNightMode() ? 1 : 0;
      // webFragment is null until onViewCreated, so broadcasts arriving earlier are ignored.
      if (webFragment != null)
      {
        webFragment.evaluateJs("javascript:window.wellatro.HB_setNightMode && window.wellatro.HB_setNightMode(" + nightMode + ");void(0);");
        WebView webView = webFragment.getWebViewIfAttached();
        if (webView != null) {
          webView.onResume();
        }
      }
    }
  };
  public YdWebViewFragment webFragment;
  
  public static RebootContentFragment newInstance()
  {
    return new RebootContentFragment();
  }
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // The receiver is registered against the host activity and is removed in onDetach, so it spans
    // the whole attachment.
    NightModeBroadcasts.registerNightModeReceiver(getActivity(), this.nightModeReceiver);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflateView(inflater, container, R.layout.fragment_reboot_content);
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    NightModeBroadcasts.unregisterNightModeReceiver(getActivity(), this.nightModeReceiver);
  }
  
  /**
   * Delivered on the main thread, and only while registered, which means resumed and not hidden.
   */
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onEventMainThread(NightModeEvent event)
  {
    reloadWebPage();
  }
  
  @Override
  public void onHiddenChanged(boolean hidden)
  {
    super.onHiddenChanged(hidden);
    // Hiding or showing a fragment does not pause or resume it, so the lifecycle methods are
    // called by hand to keep the EventBus registration tied to visibility.
    if (hidden)
    {
      onPause();
      return;
    }
    onResume();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    FragmentActivity activity = getActivity();
    if (((activity instanceof BaseActivity)) && (((BaseActivity)activity).isPauseByPermission()))
    {
      // a permission dialog paused the activity, so keep the web view running
      final WebView webView = this.webFragment.getWebViewIfAttached();
      // Needs webFragment to exist already. The resume is posted rather than run inline, so it
      // comes after this pause completes.
      if (webView != null) {
        ThreadUtil.post(new Runnable()
        {
          @Override
          public void run()
          {
            webView.onResume();
          }
        });
      }
    }
    // EventBus throws when a subscriber is registered twice, so both directions check isRegistered
    // first.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // A hidden fragment can still be resumed with its activity; it must stay unsubscribed until
    // shown.
    if (isHidden()) {
      return;
    }
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
  
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.webFragment = new YdWebViewFragment();
    this.webFragment.setActionSrc("RebootIndex");
    Bundle arguments = new Bundle();
    arguments.putString("url", "http://m.news-portal.example/hybrid/main/reboot_index");
    this.webFragment.setArguments(arguments);
    // commitAllowingStateLoss lets the transaction go through even if the activity state has
    // already been saved.
    getChildFragmentManager().beginTransaction().replace(R.id.container, this.webFragment).commitAllowingStateLoss();
    this.webFragment.setPullToRefreshEnabled(false);
  }
  
  /**
   * Needs onViewCreated to have run, since webFragment is used without a null check.
   */
  public void reloadWebPage()
  {
    this.webFragment.evaluateJs("javascript:window.wellatro.HB_RebootPullRefresh && window.wellatro.HB_RebootPullRefresh();void(0);");
    EventBus.getDefault().post(new ReloadEvent());
  }
}
