/*
 * Hosts the main content screen inside a night-shadow frame layout it builds in code. On view
 * creation it picks a child content fragment from the "type" argument and starts it in that layout
 * through the cover fragment manager. Setting up the content also advances a stored run counter
 * and sends version and channel config messages. Visibility hints go to the content fragment, and
 * top-handler lookups go to the top cover fragment. Each resume schedules a NovelSysInitTask 800
 * ms later.
 */
package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.msg.channel.ChannelConfigManager;
import com.torbedor.iReader.Platform.msg.channel.MessageChannel;
import com.torbedor.iReader.View.box.NightShadowFrameLayout;
import com.torbedor.iReader.View.box.listener.NightShadowListener;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.CONSTANT;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.bookshelf.ui.ShelfIntentHandler;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;
import com.torbedor.iReader.voice.media.VoiceNotificationManager;

import unnamed.SchemeRouter;
import unnamed.ImmersiveHelper;
import unnamed.ConfigMessageHandler;

public class NovelFragment extends BaseSupportFragment {

    /**
     * Root view returned from onCreateView and also the night shadow listener, so both are null
     * until the view has been created.
     */
    public NightShadowFrameLayout containerLayout;
    /**
     * Chosen by setupContentFragment; it is never null after that runs, because MainTabFragment is
     * the fallback.
     */
    public BaseFragment contentFragment;

    /**
     * Static, so once any instance is created it stays true for the process; nothing here resets
     * it.
     */
    public static boolean created = false;

    /**
     * setupContentFragment reads the "type" and "key" entries of these args.
     */
    public static NovelFragment newInstance(Bundle args) {
        NovelFragment fragment = new NovelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CoverFragmentManager getCoverFragmentManager() {
        return coverFragmentManager;
    }

    @Override
    public NightShadowListener getNightShadowListener() {
        return containerLayout;
    }

    private void initHooks() {
    }

    private void releaseHooks() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The frame layout fills its parent and must exist before initNovelViews, because
        // startFragment places the content fragment into it.
        containerLayout = new NightShadowFrameLayout(getActivity());
        containerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initNovelViews();

        return containerLayout;
    }

    /**
     * The content fragment is set up before the other start-up calls. All of them run again on
     * every onCreateView.
     */
    private void initNovelViews() {
        setupContentFragment();
        initHooks();
        ActivityWeb.init();
        checkDownloadRecords();
    }

    private void checkDownloadRecords() {
        FileDownloadManager.getInstance().checkBookAndDeleteRecord();
    }

    /**
     * Only message 910029 is handled here: msg.obj must be a Boolean telling changeNightMode
     * whether to animate, or the unboxing cast throws. Every other message goes to the superclass.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean executed = false;
        switch (msg.what) {
            case 910029:
                boolean isNeedShowAnim = (boolean) msg.obj;
                getNightView().changeNightMode(isNeedShowAnim);
                executed = true;
                break;
        }
        if (executed) {
            return executed;
        } else {
            return super.handleMessage(msg);
        }
    }

    @Override
    public Fragment getContentFragment() {
        return contentFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The voice notification is cancelled whenever this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        releaseHooks();
        VoiceNotificationManager.getInstance().cancelNotification();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.E("LifeTime", "NoveFragment onCreate " + (System.currentTimeMillis()));
        // Both flags are set on every onCreate and are not cleared anywhere here.
        created = true;
        APP.isStartBookShelf = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.E("LifeTime", "NoveFragment onResume " + (System.currentTimeMillis()));
        // setUserVisibleHint also calls onResume directly, so each time the fragment becomes
        // visible another delayed task is posted.
        handler.postDelayed(new NovelSysInitTask(this), 800);
    }


    /**
     * Queues task 9 once per app update version, then adds one channel config flagged "Y" or "N"
     * and sends it. The lower two bits of the stored type decide the flag, together with whether
     * the stored version matches the current one. For example, type 1 with a matching version and
     * an empty channel value yields "Y".
     */
    private void sendVersionMessage() {
        String version = SPHelper.getInstance().getString("iReader_version_task_use", "");
        // Storing the current version right after adding the task keeps task 9 from being queued
        // again until the version changes.
        if (!version.equals(Device.APP_UPDATE_VERSION)) {
            MessageChannel.getInstance().addTask(String.valueOf(9));
            SPHelper.getInstance().setString("iReader_version_task_use", Device.APP_UPDATE_VERSION);
        }
        version = SPHelper.getInstance().getString("iReader_version", "");
        boolean isVersionConsistent = version.equals(Device.APP_UPDATE_VERSION);
        int type = SPHelperTemp.getInstance().getInt("oldUsrAndFirstShow", 0);
        int key = type & 3;
        ChannelConfigManager manager = ChannelConfigManager.getInstance();
        // Both low bits set, as with type 3 or 7, sends "N" at once and skips the version checks
        // below.
        if (key == 3) {
            manager.addConfig(getHostActivity(), new ConfigMessageHandler(), "N");
            manager.send();
            return;
        }
        if (!isVersionConsistent) {
            // An old user on a changed version has the stored type overwritten with 1, which drops
            // any other bits, and gets "Y".
            if (Account.getInstance().isOldUser()) {
                SPHelperTemp.getInstance().setInt("oldUsrAndFirstShow", 1);
                manager.addConfig(getHostActivity(), new ConfigMessageHandler(), "Y");
            } else {
                manager.addConfig(getHostActivity(), new ConfigMessageHandler(), "N");
            }
        } else {
            // With a matching version, type 0 gets "N" and an odd type depends on the channel
            // value. A type whose low bits are only 2, such as 2 or 6, adds no config, but send is
            // still called.
            if (type == 0) {
                manager.addConfig(getHostActivity(), new ConfigMessageHandler(), "N");
            } else if (key == 3) {
                manager.addConfig(getHostActivity(), new ConfigMessageHandler(), "N");
            } else if ((type & 1) == 1) {
                String s = MessageChannel.getInstance().getValue("10oduf");
                if (!TextUtils.isEmpty(s)) {
                    manager.addConfig(getHostActivity(), new ConfigMessageHandler(), "N");
                } else {
                    manager.addConfig(getHostActivity(), new ConfigMessageHandler(), "Y");
                }
            }
        }
        manager.send();
    }

    /**
     * 设置fragment
     */
    private void setupContentFragment() {


        // A "main", missing or empty type gives MainTabFragment; "bookShelf", "bookStore" and
        // "MINE" give their fragments with the top bar shown or hidden; "channel" builds a web
        // channel page. Null args or any other type fall through to a MainTabFragment without
        // arguments.
        Bundle args = getArguments();
        contentFragment = null;

        if (args != null) {
            String type = args.getString("type");
            if ("main".equals(type) || TextUtils.isEmpty(type)) {
                contentFragment = new MainTabFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("resume", false);
                bundle.putBoolean("isMainTab", true);
                contentFragment.setArguments(bundle);
            } else if ("bookShelf".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_top_bar", true);
                contentFragment = new BookShelfFragment();
                contentFragment.setArguments(bundle);
            } else if ("bookStore".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_top_bar", true);
                contentFragment = new BookLibraryFragment();
                contentFragment.setArguments(bundle);
                // Asks the plugin launcher for a fragment at the URL mapped from the built-in
                // class name, handing it the same arguments. A non-null result replaces the
                // built-in fragment.
                BaseFragment realFrag = PluginLauncher.createFragment(PluginLauncher.getUrlByClassName(contentFragment.getClass().getName()), contentFragment.getArguments());
                if (realFrag != null) {
                    contentFragment = realFrag;
                }
            } else if ("MINE".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_top_bar", false);
                contentFragment = new MineHostFragment();
                contentFragment.setArguments(bundle);
            } else if ("channel".equals(type)) {
                String key = args.getString("key");
                if (TextUtils.isEmpty(key)) {
                    // A missing or empty key falls back to "ch_feature".
                    key = "ch_feature";
                }
                String channelUrl = URL.getBookChannelUrl(key);
                // The channel name is always the cartoon tab string, whatever key was given.
                Bundle url = buildChannelArgs(channelUrl, APP.getResources().getString(R.string.tab_cartoon));

                // A plugin fragment for the channel URL is tried first, and WebFragment is the
                // fallback; the result then gets the same class-name plugin lookup as the book
                // store.
                contentFragment = PluginLauncher.createFragment(channelUrl, url);
                if (contentFragment == null) {
                    contentFragment = WebFragment.newInstance(url);
                }
                BaseFragment realFrag = PluginLauncher.createFragment(PluginLauncher.getUrlByClassName(contentFragment.getClass().getName()), contentFragment.getArguments());
                if (realFrag != null) {
                    contentFragment = realFrag;
                }
            }
        }
        if (contentFragment == null) {
            contentFragment = new MainTabFragment();
        }

        // The content is linked to this fragment under the name mParentFragment before it is
        // started in containerLayout.
        Util.setField(contentFragment, "mParentFragment", this);
        getCoverFragmentManager().startFragment(contentFragment, containerLayout);

        // The counter goes 0 to 1 and 1 to 2, then stays put, so it only tells the first, the
        // second and any later run apart.
        int runtimes = SPHelper.getInstance().getInt(CONSTANT.IREADER_RUN_TIMES, 0);
        if (runtimes == 1) {
            SPHelper.getInstance().setInt(CONSTANT.IREADER_RUN_TIMES, 2);
        } else if (runtimes == 0) {
            SPHelper.getInstance().setInt(CONSTANT.IREADER_RUN_TIMES, 1);
        }
        // Runs on every content setup, so each onCreateView sends the version and channel messages
        // again.
        sendVersionMessage();
    }

    /**
     * Returns the handler of the topmost cover fragment, falling back to the superclass when there
     * is no manager or no top fragment.
     */
    @Override
    public Handler getTopHandler() {
        if (getCoverFragmentManager() != null
                && getCoverFragmentManager().getTopFragment() != null) {
            return getCoverFragmentManager().getTopFragment().getHandler();
        }
        return super.getTopHandler();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, not only the first.
        APP.initOnBookShelf();
    }

    /**
     * Arguments for a home-page channel web view: title, title bar and background are hidden, and
     * data loads only once the page becomes visible. The url is the channel URL passed through
     * appendURLParam with "&pca=channel-visit" added at the end.
     */
    public static Bundle buildChannelArgs(String channelUrl, String title) {
        Bundle args = new Bundle();
        args.putBoolean("isShowTitle", false);
        args.putBoolean("isShow", false);
        args.putBoolean("isShowTitlebar", false);
        args.putBoolean("isShowBackground", false);
        args.putBoolean("isHomePage", true);
        args.putString("channelName", title);
        args.putBoolean("loadDataOnVisible", true);
        args.putString("url", URL.appendURLParam(channelUrl) + "&pca=channel-visit");
        return args;
    }

    @Override
    public void onNightChanged()
    {
        super.onNightChanged();
        ImmersiveHelper.refresh(getActivity(), true);

        // Any Throwable from casting or invalidating the night view is swallowed, so the night
        // switch still completes after the immersive refresh.
        try
        {
            View nightView = (View) getNightView();
            if (nightView != null)
            {
                nightView.invalidate();
            }
        }
        catch (Throwable e)
        {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request 16 it runs the clipboard jump, then routes the activity intent's data Uri to
        // the main tab if there is one; every result still reaches the superclass afterwards.
        if (requestCode == 16) {
            ShelfIntentHandler.jumpFromClipboard(getActivity());

            Intent fragmentIntent = getActivity().getIntent();
            if (fragmentIntent != null) {
                Uri uri = fragmentIntent.getData();
                if (uri != null) {
                    SchemeRouter.openMainTab(uri);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LOG.I("setUserVisibleHint", "NovleFragment  " + isVisibleToUser);

        // Before the content fragment exists, visibility changes are passed only to the
        // superclass, and onResume is not called.
        if (contentFragment != null) {
            contentFragment.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser) {
                onResume();
            }
        }
    }


}
