package com.torbedor.iReader.ui.activity;

import android.os.Bundle;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.plugin.dync.PluginLaunchInfo;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.ContainerView;

/**
 * A plain activity for one of the reader's fragment pages when it is opened from outside a reader
 * activity (PluginLaunchInfo). The extras are the page's arguments, with its "url"; the page is
 * the first fragment of the activity's stack, the activity closes with it and answers the page's
 * result.
 */
public class ActivityContainer extends ActivityBase {

    private BaseFragment mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContainerView(this));
        Bundle args = getIntent() == null ? null : getIntent().getExtras();
        String url = args == null ? null : args.getString("url");
        PluginLaunchInfo info = PluginLauncher.getLaunchInfo(url, args);
        mPage = info == null ? null : info.createFragment();
        if (mPage == null) {
            finish();
            return;
        }
        getCoverFragmentManager().startFragment(mPage, this);
    }

    @Override
    public void onBackPressed() {
        if (!getCoverFragmentManager().onBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (mPage != null) {
            setResult(mPage.getResultCode(), mPage.getResultData());
        }
        super.finish();
    }
}
