/*
 * Presenter behind the settings fragment. Each public method answers one settings entry by opening
 * an activity, plugin page or online page, changing a setting, or starting a task, and most record
 * a click event with page type setting. It creates two helpers on first use: a CacheCleaner for
 * cache clearing and a ConfigChanger for night mode. Cache clearing finishes in handleMessage,
 * which receives message 900 and drops the cleaner. Logout shows a confirmation dialog whose
 * answer AccountLogoutListener handles.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Message;
import android.support.v4.util.ArrayMap;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Entrance.Plugin;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;
import com.torbedor.iReader.ui.view.BaseView;

import unnamed.JsBridgeHandler;

public class SettingPresenter extends FragmentPresenter<FragmentSetting>
{

    private CacheCleaner cacheCleaner;
    private ConfigChanger configChanger;

    public SettingPresenter(FragmentSetting view)
    {
        super(view);
        // getPresenterView exposes mView statically so listeners such as AccountLogoutListener can
        // reach the fragment.
        mView = view;
    }

    public static BaseView getPresenterView(SettingPresenter presenter)
    {
        return presenter.mView;
    }

    public void showDialog()
    {
        JsBridgeHandler bridger = new JsBridgeHandler();
        bridger.checkLoginAndRun(getView().getActivity(), null);
    }

    public void openMessageNotification()
    {
        APP.startActivity(new Intent(getView().getActivity(), ActivityMessageNotification.class));
        // Each screen-opening method pairs the start with a push-left transition on the fragment's
        // activity.
        Util.overridePendingTransition(getView().getActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    public void openReadSettings()
    {
        ActivityReaderSetting.launch(getView().getActivity(), ActivityReaderSetting.TYPE_DEFAULT);
        Util.overridePendingTransition(getView().getActivity(), R.anim.push_left_in, R.anim.push_left_out);
        recordClick("read_set");
    }

    public void openAbout()
    {
        PluginLauncher.open(APP.getCurrActivity(), PluginLauncher.buildFragmentUrl("AboutFragment"), null);
        recordClick("about");
    }

    public void openPreferences()
    {
        // The plugin fragment is shown only if the plugin could create it, and the click is
        // recorded only when both view and activity exist.
        if (getView() != null && getView().getActivity() != null)
        {
            BaseFragment f = PluginLauncher.createFragment(PluginLauncher.buildPluginPrefix("pluginwebdiff_bookstore3") + "/ModifyReadPreferenceFragment", null);
            if(f != null){
                ((ActivityBase) getView().getActivity()).getCoverFragmentManager().startFragment(f);
            }
            recordClick("preference");
        }
    }

    public void editPersonalData()
    {
        // When the user is already logged in, the runnable opens the profile page at once.
        // Otherwise it is handed to LoginLauncher.loginWithDelay with a delay of 0.
        Runnable run = new UserInfoRunnable(this);
        if (PluginRely.isLoginSuccess())
        {
            run.run();
        }
        else
        {
            LoginLauncher.loginWithDelay(getView().getActivity(), run, 0);
        }
        recordClick("data_edit");
    }

    public void openBackup()
    {
        APP.startActivity(new Intent(getView().getActivity(), ActivitySettingBackup.class));
        Util.overridePendingTransition(getView().getActivity(), R.anim.push_left_in, R.anim.push_left_out);
        recordClick("backup");
    }

    public void openFont()
    {
        Plugin.startFont(getView().getActivity(), null, 0);
        recordClick("font");
    }

    public void openUserAgreement()
    {
        OnlineNavigator.openOnline(URL.URL_BASE_PHP + "/fe3/zybook/other/statement/agreement.html");
    }

    public void openPrivacyPolicy()
    {
        OnlineNavigator.openOnline(URL.URL_BASE_PHP + "/fe3/zybook/other/statement/privacyagreement.html");
    }

    public void clearCache()
    {
        // While a cleaner exists, repeated taps start no second thread. handleMessage clears the
        // field on message 900 so a later tap can clean again. The click is recorded on every tap.
        if (cacheCleaner == null)
        {
            // Completion is reported to the fragment's handler as message 900.
            cacheCleaner = new CacheCleaner(getView().getFragmentHandler(), PATH.getCacheDir());
            cacheCleaner.start();
        }
        recordClick("clear_cache");
    }

    public void setNightMode(boolean checked)
    {
        if (configChanger == null)
        {
            // The ConfigChanger is created on first use and reused for later toggles.
            configChanger = new ConfigChanger();
        }
        configChanger.enableNightMode(checked, false);
        // Only the my-settings activity is told about the change; the click event records open or
        // close.
        if ((getView() != null) && (getView().getActivity() != null) && (getView().getActivity() instanceof ActivityMySetting))
        {
            ((ActivityMySetting) getView().getActivity()).onNightModeChanged(checked);
        }
        recordClickWithType("night_mode", checked ? "open" : "close");
    }

    public void openSafety()
    {
        APP.startActivity(new Intent(getView().getActivity(), ActivitySettingAccountSafety.class));
        Util.overridePendingTransition(getView().getActivity(), R.anim.push_left_in, R.anim.push_left_out);
        recordClick("safety");
    }

    public void logout()
    {
        BEvent.event("exit_login");
        ((ActivityBase) getView().getActivity()).setDialogEventListener(new AccountLogoutListener(this), null);
        Message msg = new Message();
        String[] alert = new String[]{APP.getString(R.string.logout_account), APP.getString(R.string.logout_account_tip)};
        msg.what = 3103;
        msg.arg1 = R.array.alert_btn_d;
        msg.arg2 = 0;
        msg.obj = alert;
        APP.getCurrHandler().sendMessage(msg);
        recordClick("logoff");
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Only message 900 is consumed here: the cleaner reference is dropped, message 4 is
        // broadcast and a success toast shown. Any other message goes to the parent presenter.
        boolean handle = false;
        switch (msg.what)
        {
            // 缓存清理完成
            case 900:
                cacheCleaner = null;
                APP.sendEmptyMessage(4);
                APP.showToast(APP.getResources().getString(R.string.clean_cache_succ));
                handle = true;
                break;

            default:
                break;
        }
        return handle || super.handleMessage(msg);
    }

    private void recordClick(String cli_res_type)
    {
        // Builds a click event with page type setting and the given resource type.
        // recordClickWithType adds an ext map whose type entry carries a detail such as open or
        // close.
        EventMapData data = new EventMapData();
        data.page_type = "setting";
        data.cli_res_type = cli_res_type;
        Util.clickEvent(data);
    }

    private void recordClickWithType(String cli_res_type, String type)
    {
        EventMapData data = new EventMapData();
        data.page_type = "setting";
        data.cli_res_type = cli_res_type;
        ArrayMap<String, String> ext = new ArrayMap<>();
        ext.put("type", type);
        data.ext = ext;
        Util.clickEvent(data);
    }

}
