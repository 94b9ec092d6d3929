/*
 * Hands an incoming share intent to ReceiveShareService for background handling, then posts a
 * ReceiveShareRunnable on this thread's looper so that it runs after onCreate returns.
 */
package com.wellatro.news.ui.share;

import android.os.Bundle;
import android.os.Handler;

import com.wellatro.news.ui.HipuBaseActivity;

import unnamed.ReceiveShareRunnable;

/**
 * 获取分享内容的activity
 */
public class ReceiveShareActivity extends HipuBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 交给后台service处理收到的分享
        ReceiveShareService.startReceiveShare(this, getIntent());
        new Handler().post(new ReceiveShareRunnable(this));
    }
}
