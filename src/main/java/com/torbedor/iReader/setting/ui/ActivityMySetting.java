package com.torbedor.iReader.setting.ui;

import android.os.Bundle;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.ContainerView;

/**
 * The settings page as an activity of its own (from the comic reader's "disabled hint" dialog,
 * for example): {@link FragmentSetting} over the whole screen. A night mode change is passed on
 * to the pages it shows.
 */
public class ActivityMySetting extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContainerView(this));
        FragmentSetting fragment = new FragmentSetting();
        fragment.setArguments(getIntent() == null || getIntent().getExtras() == null
                ? new Bundle() : getIntent().getExtras());
        getCoverFragmentManager().startFragment(fragment, this);
    }

    /** The reader switched night mode from the settings: the pages shown here follow. */
    public void onNightModeChanged(boolean nightMode) {
        for (BaseFragment fragment : getCoverFragmentManager().getFragments()) {
            fragment.onNightChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if (!getCoverFragmentManager().onBackPress()) {
            super.onBackPressed();
        }
    }
}
