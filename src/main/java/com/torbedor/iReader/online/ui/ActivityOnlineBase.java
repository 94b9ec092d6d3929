package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.online.OnlineHelper;
import com.torbedor.iReader.uploadicon.UploadIconUtils;

/**
 * Base of the reader's online screens: a {@link ProgressWebView} as the whole content, loading the
 * intent's "url". Back goes back in the page's history first. A page may ask for a picture to
 * upload ({@link #onUploadRequest}): the gallery is opened and the picked picture handed to
 * {@link UploadIconUtils}.
 */
public class ActivityOnlineBase extends ActivityBase {

    protected CustomWebView mWebView;
    protected OnlineHelper mOnlineHelper;
    protected String mUploadUrl;
    protected int mUploadPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new ProgressWebView(this);
        mOnlineHelper = new OnlineHelper(this);
        setContentView(mWebView);
        String url = getIntent() == null ? null : getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    public CustomWebView getWebView() {
        return mWebView;
    }

    /** Where pictures of this screen are uploaded to. */
    public void setUploadUrl(String url) {
        mUploadUrl = url;
    }

    /** The page wants a picture for its slot pos: the gallery opens. */
    public void onUploadRequest(String url, int pos) {
        mUploadUrl = url;
        mUploadPosition = pos;
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        startActivityForResult(pick, UploadIconUtils.REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UploadIconUtils.REQUEST_GALLERY && resultCode == RESULT_OK && data != null
                && data.getData() != null) {
            UploadIconUtils.uploadUrl = mUploadUrl;
            UploadIconUtils.pendingPath = data.getData().toString();
            UploadIconUtils.pendingIndex = mUploadPosition;
            UploadIconUtils.uploadFlag = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mOnlineHelper.mIsPause = false;
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOnlineHelper.mIsPause = true;
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
