package com.torbedor.iReader.read.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.fragment.base.ContainerView;

/**
 * The reading screen's activity (TXT, EPUB, EBK3 and serialized online books): it holds one
 * {@link BookBrowserFragment}, which gets the intent's extras (the book file and where to open
 * it) as its arguments. Keys go to the fragment first (volume keys turn pages).
 */
public class Activity_BookBrowser_TXT extends ActivityBase {

    /** The book file (String). */
    public static final String KEY_FILE_PATH = "FilePath";
    /** Where to open: a stored position (String) or a chapter index (int). */
    public static final String KEY_READ_POSITION = "ReadPosition";
    /** Start position as the shelf passes it (String position or int chapter index). */
    public static final String KEY_START_POSITION = "StartPosition";
    /** A chapter index to open at (int). */
    public static final String KEY_POSITION = "Position";
    public static final String KEY_SHOW_AUTO_READ_MARK = "ShowAutoReadMark";
    public static final String KEY_SHOW_ORIENTATION_TOAST = "ShowOrientationToast";
    /** The book comes from the phone's files, not from the store (boolean). */
    public static final String KEY_LOCAL_BOOK = "LocalBook";

    private BookBrowserFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContainerView(this));
        mFragment = new BookBrowserFragment();
        Bundle args = getIntent() == null || getIntent().getExtras() == null ? new Bundle()
                : new Bundle(getIntent().getExtras());
        mFragment.setArguments(args);
        getCoverFragmentManager().startFragment(mFragment, this);
    }

    /** A dialog over the page closed: the page goes back to full screen unless bars are wanted. */
    public void onDialogClosed() {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            SystemBarUtil.closeNavigationBar(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getCoverFragmentManager().onBackPress()) {
                return true;
            }
            finish();
            return true;
        }
        if (mFragment != null && mFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mFragment != null && mFragment.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getCoverFragmentManager().dispatchActivityResult(requestCode, resultCode, data);
    }
}
