/*
 * Shows a block management list in a toolbar activity by placing a single BlockManagementFragment
 * in its content area, with a fixed group id in the fragment's arguments. The activity serves as
 * the fragment's bottom-bar host but has no bottom bar: showBottomBar does nothing and the bar
 * view is null. Swipe-back is turned off, and toolbar back behaves like the system back.
 */
package com.wellatro.news.ui.settings.block;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.BlockManagementFragment;
import unnamed.NaviChannelFragment;

public class BlockManagementActivity extends HipuBaseAppCompatActivity implements NaviChannelFragment.BottomBarHost {
    private BlockManagementFragment blockListFragment;

    private final Bundle fragmentArgs = new Bundle();

    public static void launch(Context ctx) {
        if (ctx == null) {
            return;
        }

        // A non-activity context, such as the application, is still allowed. Only a finishing
        // activity is refused.
        if ((ctx instanceof Activity)
                && ((Activity) ctx).isFinishing()) {
            return;
        }

        Intent intent = new Intent(ctx, BlockManagementActivity.class);

        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_block_management);

        setToolbarTitleText(getString(R.string.block_management));
        showBlockListFragment();
    }

    /**
     * Runs on every onCreate. replace, not add, swaps out any fragment already in the container on
     * recreation instead of stacking a second list. putString overwrites the same key in the
     * reused bundle.
     */
    private void showBlockListFragment() {
        fragmentArgs.putString("group_from_id", "g181");
        blockListFragment = new BlockManagementFragment();
        blockListFragment.setArguments(fragmentArgs);

        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction()
                .replace(R.id.fragment_content, blockListFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void showBottomBar(boolean shouldLockBar) {
        //do nothing
    }

    @Override
    public View getBottomBarAsView() {
        //do nothing
        return null;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }
}
