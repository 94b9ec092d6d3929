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
import com.torbedor.net.NetRequest;

/**
 * The reader's own reading settings (opened from the settings list): whether the bookshelf may
 * recommend books. The switch first shows the value kept in "sp_bkshelf_recommend" (1 on, 0 off),
 * then the server's value (DefaultHttpListener, RecommendStatusRunnable); while that request runs
 * the switch is disabled. A change is sent to the server and stored once the server accepts it
 * (RecommendSaveListener); without a network the switch goes back (UncheckRunnable).
 */
public class FragmentSettingDefault extends AbsFragmentSetting implements Preference.OnPreferenceChangeListener {

    public static final String KEY_RECOMMEND = "sp_bkshelf_recommend";

    public SwitchPreference recommendSwitch;
    private boolean recommendStatusSynced;
    private NetRequest statusRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        setPreferenceScreen(screen);
        recommendSwitch = new SwitchPreference(context);
        recommendSwitch.setKey(KEY_RECOMMEND);
        recommendSwitch.setTitle("Book recommendations on the bookshelf");
        recommendSwitch.setPersistent(false);
        recommendSwitch.setOnPreferenceChangeListener(this);
        screen.addPreference(recommendSwitch);
        showLocalRecommendStatus(this);
        requestRecommendStatus();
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
