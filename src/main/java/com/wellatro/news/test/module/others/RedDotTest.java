/*
 * A clickable test entry that calls ShortCutBadgeUtil.showRandomCountBadge and then shows a
 * confirming toast whose text comes from a string resource.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.test.module.ClickableTest;

import unnamed.ShortCutBadgeUtil;
import unnamed.ToastUtil2;

public class RedDotTest extends ClickableTest {

    public static final long serialVersionUID = -9219574888788906301L;

    @Override
    public String id() {
        return "redDotTest";
    }

    @Override
    public String name() {
        return "显示红点";
    }

    @Override
    public void onClick(View v) {
        // The application context is passed here rather than the view's own context. The 10 and
        // true arguments are passed through unchanged.
        ShortCutBadgeUtil.showRandomCountBadge(v.getContext().getApplicationContext(), 10, true);
        ToastUtil2.showToast(v.getContext(), v.getContext().getString(R.string.test_show_badger));
    }
}
