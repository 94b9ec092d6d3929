package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.net.NetRequest;

/**
 * The reader's own reading settings (opened from the settings list): the switches of the reading
 * screen that SettingHelper sets (system bar, info bars, battery number, volume keys, full-screen
 * tap for the next page, animation, real-book paging, two pages, cloud, immersive mode), each
 * showing the value the reading config keeps, and whether the bookshelf may recommend books. The
 * recommendation switch first shows the value kept in "sp_bkshelf_recommend" (1 on, 0 off),
 * then the server's value (DefaultHttpListener, RecommendStatusRunnable); while that request runs
 * the switch is disabled. A change is sent to the server and stored once the server accepts it
 * (RecommendSaveListener); without a network the switch goes back (UncheckRunnable).
 */
public class FragmentSettingDefault extends AbsFragmentSetting implements Preference.OnPreferenceChangeListener {

    public static final String KEY_RECOMMEND = "sp_bkshelf_recommend";

    public SwitchPreference recommendSwitch;
    private SettingHelper settingHelper;
    private boolean recommendStatusSynced;
    private NetRequest statusRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        setPreferenceScreen(screen);
        settingHelper = new SettingHelper();
        Config_Read read = ConfigMgr.getInstance().getReadConfig();
        addSwitch(screen, "showSysBar", "Show the system bar", read.mEnableShowSysBar);
        addSwitch(screen, "showTopInfoBar", "Show the top info bar", read.mEnableShowTopInfoBar);
        addSwitch(screen, "showBottomInfoBar", "Show the bottom info bar", read.mEnableShowBottomInfoBar);
        addSwitch(screen, "showBatteryNumber", "Show the battery as a number", read.mEnableShowBatteryNumber);
        addSwitch(screen, "volumeKey", "Volume keys turn pages", read.mEnableVolumeKey);
        addSwitch(screen, "fullScreenNextPage", "A tap anywhere turns to the next page", read.mEnableFullScreenNextPage);
        addSwitch(screen, "disableAnimation", "Turn off animations", ConfigMgr.getInstance().getGeneralConfig().mDisableAnimation);
        addSwitch(screen, "realBook", "Real-book page turning", read.mEnableRealBook);
        addSwitch(screen, "twoPage", "Two pages side by side", read.mEnableTwoPage);
        addSwitch(screen, "autoCloud", "Sync to the cloud", read.mEnableAutoCloud);
        addSwitch(screen, "showImmersive", "Immersive mode", read.mEnableShowImmersive);
        recommendSwitch = addSwitch(screen, KEY_RECOMMEND, "Book recommendations on the bookshelf", false);
        showLocalRecommendStatus(this);
        requestRecommendStatus();
    }

    private SwitchPreference addSwitch(PreferenceScreen screen, String key, String title, boolean checked) {
        SwitchPreference preference = new SwitchPreference(screen.getContext());
        preference.setKey(key);
        preference.setTitle(title);
        preference.setPersistent(false);
        preference.setChecked(checked);
        preference.setOnPreferenceChangeListener(this);
        screen.addPreference(preference);
        return preference;
    }

    /** Asks the server for the switch's value; the switch waits for the answer. */
    private void requestRecommendStatus() {
        if (Device.getNetType() == -1) {
            return;
        }
        recommendSwitch.setEnabled(false);
        statusRequest = new NetRequest();
        statusRequest.setListener(new DefaultHttpListener(this));
        statusRequest.get(URL.appendURLParam(URL.URL_BOOKSHELF_RECOMMEND_STATUS));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean checked = (Boolean) newValue;
        if (preference != recommendSwitch) {
            setReading(preference.getKey(), checked);
            return true;
        }
        if (Device.getNetType() == -1) {
            // The switch has not moved yet: the posted runnable sets it back after this change.
            IreaderApplication.getInstance().post(new UncheckRunnable(this, checked));
            return true;
        }
        int status = checked ? 1 : 0;
        NetRequest request = new NetRequest();
        request.setListener(new RecommendSaveListener(this, status));
        request.get(URL.appendURLParam(URL.URL_BOOKSHELF_RECOMMEND_SET + "&status=" + status));
        return true;
    }

    /** Stores a reading switch through SettingHelper. */
    private void setReading(String key, boolean checked) {
        switch (key) {
            case "showSysBar": settingHelper.setShowSysBar(checked); break;
            case "showTopInfoBar": settingHelper.setShowTopInfoBar(checked); break;
            case "showBottomInfoBar": settingHelper.setShowBottomInfoBar(checked); break;
            case "showBatteryNumber": settingHelper.setShowBatteryNumber(checked); break;
            case "volumeKey": settingHelper.setVolumeKey(checked); break;
            case "fullScreenNextPage": settingHelper.setFullScreenNextPage(checked); break;
            case "disableAnimation": settingHelper.setDisableAnimation(checked); break;
            case "realBook": settingHelper.setGlobalRealBook(checked); break;
            case "twoPage": settingHelper.setTwoPage(checked); break;
            case "autoCloud": settingHelper.setCloud(checked); break;
            case "showImmersive": settingHelper.setImmersive(checked); break;
            default: break;
        }
    }

    @Override
    public void onDestroy() {
        if (statusRequest != null) {
            statusRequest.cancel();
        }
        super.onDestroy();
    }

    /** The page has no presenter. */
    @Override
    public void setPresenter(Object presenter) {
    }

    /** Shows the value kept on the device. */
    public static void showLocalRecommendStatus(FragmentSettingDefault fragment) {
        if (fragment.recommendSwitch != null) {
            fragment.recommendSwitch.setChecked(SPHelper.getInstance().getInt(KEY_RECOMMEND, 1) == 1);
        }
    }

    /** The status request ended (answered or not): the switch can be used. */
    public static void finishRecommendStatusRequest(FragmentSettingDefault fragment) {
        fragment.statusRequest = null;
        if (fragment.recommendSwitch != null) {
            fragment.recommendSwitch.setEnabled(true);
        }
    }

    public static void setRecommendStatusSynced(FragmentSettingDefault fragment, boolean synced) {
        fragment.recommendStatusSynced = synced;
    }

    public static boolean isRecommendStatusSynced(FragmentSettingDefault fragment) {
        return fragment.recommendStatusSynced;
    }
}
