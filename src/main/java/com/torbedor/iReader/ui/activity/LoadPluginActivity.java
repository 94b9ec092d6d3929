package com.torbedor.iReader.ui.activity;

import android.os.Bundle;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.fragment.LoadPluginFragment;
import com.torbedor.iReader.ui.fragment.base.ContainerView;

/**
 * An activity of its own for {@link LoadPluginFragment} (extras: url, pluginId, pluginVersion):
 * once the plug-in is in, its page is started and this activity closes.
 */
public class LoadPluginActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContainerView(this));
        LoadPluginFragment fragment = new LoadPluginFragment();
        fragment.setArguments(getIntent() == null || getIntent().getExtras() == null
                ? new Bundle() : getIntent().getExtras());
        getCoverFragmentManager().startFragment(fragment, this);
    }

    @Override
    public void onBackPressed() {
        if (!getCoverFragmentManager().onBackPress()) {
            super.onBackPressed();
        }
    }
}
