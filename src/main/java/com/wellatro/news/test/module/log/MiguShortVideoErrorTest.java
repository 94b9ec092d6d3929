/*
 * Debug-menu button that opens TestMiguShortVideoErrorActivity, a page for catching short-video
 * error cases.
 */
package com.wellatro.news.test.module.log;

import android.content.Intent;
import android.view.View;

import com.wellatro.news.test.TestMiguShortVideoErrorActivity;
import com.wellatro.news.test.module.ClickableTest;

public class MiguShortVideoErrorTest extends ClickableTest {
    public static final long serialVersionUID = 3084318735107042881L;

    @Override
    public String id() {
        return "miguShortVideoError";
    }

    @Override
    public String name() {
        return "咪咕短视频错误case捕获页面";
    }

    @Override
    public void onClick(View v) {
        // The clicked view's context starts the activity without FLAG_ACTIVITY_NEW_TASK, so that
        // context must be an Activity.
        final Intent intent = new Intent(v.getContext(), TestMiguShortVideoErrorActivity.class);
        v.getContext().startActivity(intent);
    }

}
