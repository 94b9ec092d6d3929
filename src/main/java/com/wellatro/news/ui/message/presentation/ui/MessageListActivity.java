/*
 * Builds launch intents for a message-list screen that carry an initial tab value, reports the
 * push metadata found on the launching intent, and hosts one container fragment that opens on that
 * tab. Callers pick one of three generateLaunchIntent overloads. onCreate reads the tab extra back
 * and falls back to the default value when it is missing. It creates the fragment only when the
 * fragment manager holds none, so a restored fragment keeps its own tab. Back navigation brings
 * the app to the front before normal back handling. The bottom-bar host interface is implemented
 * with no bottom bar.
 */
package com.wellatro.news.ui.message.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AnalyticsReporter;
import unnamed.FragmentUtils;
import unnamed.MessageContainerFragment;
import unnamed.NaviChannelFragment;
import unnamed.PushJumpManager;

public class MessageListActivity extends HipuBaseAppCompatActivity implements NaviChannelFragment.BottomBarHost{

    public static final String EXTRA_PARAM_TAB_TYPE = "tab_type";

    public MessageContainerFragment contentFragment;

    public static Intent generateLaunchIntent(Context mContext, int unShowInteractiveSum, int unShowNoticeSum) {
        Intent intent = new Intent(mContext, MessageListActivity.class);
        // The alternate tab value is chosen only when there are no unshown interactive items and
        // the notice count is nonzero. For example, (0, 3) gives the alternate tab, while (2, 3)
        // and (0, 0) both give the default one.
        if (unShowInteractiveSum <= 0 && unShowNoticeSum != 0) {
            intent.putExtra(EXTRA_PARAM_TAB_TYPE, "\u901a\u77e5");
        } else {
            intent.putExtra(EXTRA_PARAM_TAB_TYPE, "\u4e92\u52a8");
        }
        return intent;
    }

    /**
     * pushData is not read, so this overload always yields the default tab.
     */
    public static Intent generateLaunchIntent(Context mContext, PushData pushData) {
        Intent intent = new Intent(mContext, MessageListActivity.class);
        intent.putExtra(EXTRA_PARAM_TAB_TYPE, "\u4e92\u52a8");
        return intent;
    }

    public static Intent generateLaunchIntent(Context mContext, int style) {
        Intent intent = new Intent(mContext, MessageListActivity.class);
        String type = "\u4e92\u52a8";
        // Only style 1 keeps the default tab; every other value, including 0, selects the
        // alternate one.
        if (style != 1) {
            type = "\u901a\u77e5";
        }
        intent.putExtra(EXTRA_PARAM_TAB_TYPE, type);
        return intent;
    }

    public static void reportPushMeta(PushMeta meta) {
        // Forwards the metadata with the fixed code 158 and three null arguments. onCreate calls
        // this even when the intent had no "push_meta" extra, in which case meta is null.
        YdPushUtil.reportPushClick(meta, 158, null, null, null);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Runs before the superclass handling, which may finish this activity.
        YdPushUtil.bringAppToFront(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_message_center_activity);
        setToolbarTitleText(getString(R.string.message_title));
        Intent intent = getIntent();
        // try to report push-meta
        PushMeta pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        reportPushMeta(pushMeta);
        PushJumpManager.getInstance().setPushMeta(pushMeta);
        String type = intent.getStringExtra(EXTRA_PARAM_TAB_TYPE);
        if (TextUtils.isEmpty(type)) {
            type = "\u4e92\u52a8";
        }
        // After a configuration change the fragment manager restores the existing fragment, so
        // this lookup keeps a second one from being added. The tab type therefore affects only a
        // freshly created fragment.
        contentFragment = (MessageContainerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        if (contentFragment == null) {
            contentFragment = MessageContainerFragment.newInstance(type);
            FragmentUtils.addFragment(getSupportFragmentManager(), contentFragment, R.id.fragment_content);
        }
        AnalyticsReporter.reportEvent(getApplicationContext(), "pageMessageCenter");

    }

    @Override
    public int getPageEnumId() {
        // Fixed page identifier returned to the base activity for this screen.
        return 54;
    }

    @Override
    public void showBottomBar(boolean show) {
        // no-op
    }

    @Override
    public View getBottomBarAsView() {
        // Returns null because this screen has no bottom bar to expose.
        return null;
    }
}
