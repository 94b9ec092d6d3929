/*
 * Clickable test entry that, on each tap, asks the ExperimentManager singleton to fetch A/B test
 * data; the clicked view is ignored and nothing is shown.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ExperimentManager;

public class ABTestApiTest extends ClickableTest {
    public static final long serialVersionUID = -2987504303047653734L;

    @Override
    public String id() {
        return "ABtest api";
    }

    @Override
    public String name() {
        return "联网获取ABTest数据";
    }

    @Override
    public void onClick(View view) {
        ExperimentManager.getInstance().fetchAbTest();
    }
}
