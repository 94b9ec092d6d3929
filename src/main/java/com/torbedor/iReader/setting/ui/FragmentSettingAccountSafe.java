/*
 * Account safety preference screen that shows a bind-phone row and routes to login or a safety web
 * page. initPreferences inflates the XML, looks up rows, removes two of them, attaches click
 * listeners and requests account info. reloadPreferences clears the screen and repeats that
 * sequence, and onResume and onActivityResult trigger it. Login starts with request code 0x7000
 * and a LoginEntrySource extra, which onActivityResult reads back to decide whether to open the
 * safety page or set appLockSwitched. phoneBound is held here behind accessors, and bind-row
 * updates are posted to the UI thread through runnables given this fragment.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.util.ArrayMap;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.UserInfoFetcher;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;

import unnamed.JsBridgeHandler;

public class FragmentSettingAccountSafe extends AbsFragmentSetting implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public PreferenceItem bindPhonePreference;
    public PreferenceRightIcon changePwdPreference;
    public PreferenceRightIcon safetyCenterPreference;
    /**
     * openAccountSafety appends the common URL parameters and a pk value to this address.
     */
    public static final String ACCOUNT_SAFE_URL = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=User_SecureCenter.Index";
    public boolean phoneBound;
    public JsBridgeHandler safetyHelper;
    /**
     * Set when a login started from the app-lock source returns successfully.
     */
    public boolean appLockSwitched;

    private void findPreferences() {
        // Must run after addPreferencesFromResource. The casts assume the XML defines these keys
        // with these preference types.
        bindPhonePreference = (PreferenceItem) findPreference(getString(R.string.setting_key_setting_bind_phone));
        changePwdPreference = (PreferenceRightIcon) findPreference(getString(R.string.setting_key_login_change_pwd));
        safetyCenterPreference = (PreferenceRightIcon) findPreference(getString(R.string.setting_key_setting_safety_center));
        // These two rows are removed from the screen right after lookup. The fields still hold
        // them, so bindClickListeners can attach listeners without null checks.
        removePreferenceByKey(getString(R.string.setting_key_login_change_pwd));
        removePreferenceByKey(getString(R.string.setting_key_setting_safety_center));
        bindPhonePreference.setArrowVisible(false);
    }

    private void reloadPreferences(){
        // removeAll comes first because addPreferencesFromResource adds to the existing screen,
        // and skipping it would duplicate every row.
        getPreferenceScreen().removeAll();
        initPreferences();
    }

    private void initPreferences() {
        // Order matters: inflate, then look up rows, then attach listeners through those fields,
        // then check account state.
        addPreferencesFromResource(R.xml.setting_account_safe);
        findPreferences();
        bindClickListeners();
        checkAccountState();
    }

    private void openAccountSafety(){
        // When not logged in, login starts tagged ACCOUNTSAFE so that onActivityResult calls this
        // method again after success. When logged in, the web page opens with request code 0x2102,
        // and its return reloads the screen.
        if(!Account.getInstance().isLoggedIn()){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("LauncherBy", LoginEntrySource.ACCOUNTSAFE);
            startActivityForResult(intent, 0x7000);
            Util.overridePendingTransition(getActivity(), R.anim.push_bottom_in, R.anim.options_panel_out);
        }else{
            Intent intent = new Intent(getActivity(),ActivityWeb.class);
            String url = URL.appendURLParam(ACCOUNT_SAFE_URL) + "&pk=client_secCenter";
            intent.putExtra("url",url);
            intent.putExtra("hideRightIcon",true);
            startActivityForResult(intent,0x2102);
            Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    private void openSwitchUser(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("LauncherBy", LoginEntrySource.SwitchUser);
        startActivityForResult(intent, 0x7000);
        Util.overridePendingTransition(getActivity(), R.anim.push_bottom_in, R.anim.options_panel_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == 0x7000){
            // Only a successful login is acted on. Any other result code for 0x7000 is ignored.
            if(resultCode == Activity.RESULT_OK ){
                requestAccountInfo();
                // With no result data the source is unknown, so no follow-up or reload happens,
                // although account info is still requested.
                if(data != null){
                    LoginEntrySource source = (LoginEntrySource) data.getSerializableExtra("LauncherBy");
                    if(source == LoginEntrySource.ACCOUNTSAFE){
                        FragmentSettingAccountSafe.this.openAccountSafety();
                    } else if(source == LoginEntrySource.AppLock){
                        appLockSwitched = true;
                    }
                    // The reload needs both an existing account and a logged-in state.
                    if(Account.getInstance().hasAccount() && Account.getInstance().isLoggedIn()){
                        reloadPreferences();
                    }
                }
            }
        }else if(requestCode == 0x2102){
            // Returning from the safety web page reloads the screen whatever the result code.
            reloadPreferences();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created before initPreferences wires the click listeners that use it.
        safetyHelper = new JsBridgeHandler();
        initPreferences();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    private void requestAccountInfo() {
        UserInfoFetcher fetcher = new UserInfoFetcher();
        fetcher.setListener(new AccountSafeLoginCallback(this));
        fetcher.requestUserInfo();
    }

    private void checkAccountState(){
        // When not fully logged in, the bind row is refreshed at once. Account info is requested
        // in both cases.
        if (!(Account.getInstance().hasAccount() && Account.getInstance().isLoggedIn())) {
            updateBindState();
        }
        requestAccountInfo();
    }

    private void bindClickListeners(){
        bindPhonePreference.setOnPreferenceClickListener(this);
        changePwdPreference.setOnPreferenceClickListener(this);
        safetyCenterPreference.setOnPreferenceClickListener(this);
    }

    private void updateBindState(){
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, and then nothing is posted.
        if(activity != null){
            activity.runOnUiThread(new BindPhoneTipRunnable(this));
        }
    }

    public boolean isPhoneBound(){
        return phoneBound;
    }

    public void refreshBindState(){
        updateBindState();
    }

    public PreferenceItem getBindPhonePreference(){
        return bindPhonePreference;
    }

    public void showMessage(String msg){
        showMessageOnUi(msg);
    }

    private void showMessageOnUi(String msg){
        Activity activity = getActivity();
        if(activity != null){
            activity.runOnUiThread(new BindPhoneTitleRunnable(this,msg));
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Rows are matched by identity against the stored fields. The tg value logs 1 when bound
        // and 0 otherwise, and binding launches only when not yet bound.
        if(bindPhonePreference == preference){
            ArrayMap<String,String> map = new ArrayMap<>();
            map.put("tg",phoneBound ? "1" :"0");
            BEvent.event("phoBind",map);
            if(!phoneBound){
                safetyHelper.launchBindPhone(getActivity(), null);
            }
        }else if(changePwdPreference == preference){
            safetyHelper.checkLoginAndRun(getActivity(), null);
            BEvent.event("chaPas");
        }else if(safetyCenterPreference == preference){
            FragmentSettingAccountSafe.this.openAccountSafety();
            BEvent.event("secCenter");
        }
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false tells the preference framework not to store the new value.
        return false;
    }

    /**
     * Returns true when logged in. Otherwise it shows a login prompt whose result goes to
     * AccountSafeLoginListener with the given source, and returns false so the caller stops.
     */
    public boolean requireLogin(LoginEntrySource source){
        if(!Account.getInstance().isLoggedIn()){
            AlertDialogController dialogController = new AlertDialogController();
            String title = getActivity().getString(R.string.login_tip);
            String msg = getActivity().getString(R.string.app_lock_bind_phone_msg);
            dialogController.setListenerResult(new AccountSafeLoginListener(this,source));
            dialogController.showDialog(getActivity(),msg,title,R.array.alert_cloud_login);
            return false;
        }
        return true;
    }

    public boolean setPhoneBound(boolean phoneBound) {
        this.phoneBound = phoneBound;
        return phoneBound;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, the screen is not re-inflated: only the change-password row is removed
        // again and the bind arrow hidden.
        if(Account.getInstance().hasAccount() && Account.getInstance().isLoggedIn()){
            reloadPreferences();
        }else{
            removePreferenceByKey(getString(R.string.setting_key_login_change_pwd));
            bindPhonePreference.setArrowVisible(false);
        }
    }
}
