/*
 * Defines a clickable test entry that calls TestActivity.launchActivity with the clicked view's
 * context and the fixed argument 1, rather than building an intent itself.
 */
package com.wellatro.news.test.module.info;

import android.view.View;

import com.wellatro.news.test.TestActivity;
import com.wellatro.news.test.module.ClickableTest;

public class SubmoduleTest extends ClickableTest {

    public static final long serialVersionUID = 6735470742292493536L;

    @Override
    public String name() {
        return "子模块信息";
    }

    @Override
    public String id() {
        return "Submodule";
    }

    @Override
    public void onClick(View v) {
        TestActivity.launchActivity(v.getContext(), 1);
    }

}
