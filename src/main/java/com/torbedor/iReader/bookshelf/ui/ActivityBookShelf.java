package com.torbedor.iReader.bookshelf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.fragment.base.ContainerView;

import app.tab.TabConfig;
import unnamed.BookshelfSyncManager;
import unnamed.PermissionUtil2;

/**
 * The reader's stand-alone shelf screen (home-screen shortcuts and external links open it): a
 * {@link BookShelfFragment} as its only content. It asks for the phone permissions first; once
 * they are granted it follows the intent (a book file, a link) or a link copied to the clipboard.
 * Back twice within two seconds leaves the reader.
 */
public class ActivityBookShelf extends ActivityBase {

    private static final long EXIT_DELAY = 2000;

    private int mState;
    private final PermissionUtil2.PermissionResultListener mPermissionCallback = new ShelfPermissionResultListener(this);

    public static PermissionUtil2.PermissionResultListener getPermissionCallback(ActivityBookShelf activity) {
        return activity.mPermissionCallback;
    }

    /** 0 normal, 1 the exit tip is showing (a second back leaves). */
    public static void setState(ActivityBookShelf activity, int state) {
        activity.mState = state;
    }

    /** Permissions granted: the shelf reads its data. */
    public static void onPermissionGranted(ActivityBookShelf activity) {
        BookshelfSyncManager.getInstance().markNeedReload();
    }

    /** A copied share link is looked at only when the shelf was opened without a link of its own. */
    public static boolean needCheckClipboard(ActivityBookShelf activity) {
        Intent intent = activity.getIntent();
        return intent == null || intent.getData() == null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shelf is this screen's only page: it is the tab shown (its clicks check for that).
        TabConfig.currentTab = 0;
        setContentView(new ContainerView(this));
        BookShelfFragment shelf = new BookShelfFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_top_bar", false);
        shelf.setArguments(args);
        getCoverFragmentManager().startFragment(shelf, this);
        getHandler().post(new ShelfPermissionTask(this, PermissionUtil2.PHONE_PERMISSIONS));
        getHandler().postDelayed(new BookShelfInitTask(this), 800);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ShelfIntentHandler.handleIncomingIntent(this, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (getCoverFragmentManager().onBackPress()) {
            return true;
        }
        if (mState == 0) {
            mState = 1;
            APP.showToast(R.string.bookshelf_exit_tip);
            getHandler().postDelayed(new ShelfResetTask(this), EXIT_DELAY);
            return true;
        }
        finish();
        getHandler().post(new ExitProcessTask(this));
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getCoverFragmentManager().dispatchActivityResult(requestCode, resultCode, data);
    }
}
