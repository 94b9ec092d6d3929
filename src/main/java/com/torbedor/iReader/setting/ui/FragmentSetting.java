package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.mine.widiget.ItemLineView;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

/**
 * The reader's settings list ("Me" - settings): message notices, reading settings, fonts,
 * reading preferences, personal data, backup, account safety, clearing the cache, night mode,
 * about, the user agreement and privacy policy, and logging out (only while signed in). Every row
 * hands on to {@link SettingPresenter}.
 */
public class FragmentSetting extends BaseFragment<SettingPresenter> {

    private ItemLineView mLogoutRow;

    public FragmentSetting() {
        setPresenter(new SettingPresenter(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF5F5F5);

        TitleBar titleBar = new TitleBar(context);
        titleBar.setId(R.id.public_title);
        titleBar.setTitle(APP.getString(R.string.settings));
        titleBar.setImmersive(getIsImmersive());
        titleBar.setNavigationIconDefault();
        if (getActivity() instanceof ActivityMySetting) {
            titleBar.setNavigationOnClickListener(new MySettingCloseListener((ActivityMySetting) getActivity()));
        } else {
            titleBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        addRow(list, R.string.setting_message_notice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openMessageNotification();
            }
        });
        addRow(list, R.string.setting_read, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openReadSettings();
            }
        });
        addRow(list, R.string.setting_font, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openFont();
            }
        });
        addRow(list, R.string.setting_read_preference, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openPreferences();
            }
        });
        addRow(list, R.string.setting_edit_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.editPersonalData();
            }
        });
        addRow(list, R.string.setting_backup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openBackup();
            }
        });
        addRow(list, R.string.setting_account_safety, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openSafety();
            }
        });
        addRow(list, R.string.setting_clear_cache, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clearCache();
            }
        });
        addNightModeRow(list);
        addRow(list, R.string.about, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openAbout();
            }
        });
        addRow(list, R.string.agreement, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openUserAgreement();
            }
        });
        addRow(list, R.string.setting_privacy_policy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openPrivacyPolicy();
            }
        });
        mLogoutRow = addRow(list, R.string.logout_account, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.logout();
            }
        });
        mLogoutRow.setVisibility(PluginRely.isLoginSuccess() ? View.VISIBLE : View.GONE);
        return root;
    }

    private ItemLineView addRow(LinearLayout list, int titleRes, View.OnClickListener listener) {
        ItemLineView row = new ItemLineView(list.getContext());
        row.setBackgroundColor(Color.WHITE);
        row.setTitle(APP.getString(titleRes));
        row.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 1;
        list.addView(row, params);
        return row;
    }

    /** A row with a switch that turns the reader's night mode on and off. */
    private void addNightModeRow(LinearLayout list) {
        LinearLayout row = new LinearLayout(list.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        ItemLineView title = new ItemLineView(list.getContext());
        title.setTitle(APP.getString(R.string.night_mode_profile));
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Switch toggle = new Switch(list.getContext());
        toggle.setChecked(ConfigMgr.getInstance().getReadConfig().isNightMode());
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.setNightMode(isChecked);
            }
        });
        row.addView(toggle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 1;
        list.addView(row, params);
    }

    /** The account logged out: the logout row goes. */
    public void onLogout() {
        if (mLogoutRow != null) {
            mLogoutRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLogoutRow != null) {
            mLogoutRow.setVisibility(PluginRely.isLoginSuccess() ? View.VISIBLE : View.GONE);
        }
    }
}
