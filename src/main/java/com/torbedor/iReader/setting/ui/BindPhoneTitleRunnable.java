/*
 * Runnable that resets the bind-phone preference title to the standard bind-phone label and shows
 * the summary string captured when the runnable was built. The preference is fetched from the
 * fragment each time run executes.
 */
package com.torbedor.iReader.setting.ui;

import android.annotation.SuppressLint;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

/**
 * 绑定手机标题
 */
public class BindPhoneTitleRunnable implements Runnable {

    private final FragmentSettingAccountSafe fragment;
    private final String summary;

    public BindPhoneTitleRunnable(FragmentSettingAccountSafe fragment, String summary) {
        this.fragment = fragment;
        this.summary = summary;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void run() {
        fragment.getBindPhonePreference().setTitle(APP.getString(R.string.setting_bind_phone));
        fragment.getBindPhonePreference().setSummary(summary);
    }
}
