/*
 * Debug-menu entry that opens DownloadTestActivity; it only builds the Intent in createIntent and
 * leaves launching it to StartActivityTest.
 */
package com.wellatro.news.test.module.network;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.DownloadTestActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class DownloadTest extends StartActivityTest {
    public static final long serialVersionUID = -6571476252956651375L;

    @Override
    public String id() {
        return "Download Test";
    }

    @Override
    public String name() {
        return "下载测试";
    }

    @Override
    public Intent createIntent(Context ctx) {
        return new Intent(ctx, DownloadTestActivity.class);
    }
}
