/*
 * A clickable test entry that flips the LockscreenRecommendationConfig experiment flag held by
 * ExperimentManager on every click, then toasts the new state.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ExperimentManager;
import unnamed.LockscreenRecommendationConfig;
import unnamed.ToastUtil;

public class LockScreenAbtestTest extends ClickableTest {
    @Override
    public String id() {
        return "lockabtest";
    }

    @Override
    public String name() {
        return "锁屏AB开关";
    }

    @Override
    public void onClick(View v) {
        // The current flag is read from the shared experiment object and then set to its opposite,
        // so two clicks restore the starting state. The toast says opened when the flag becomes
        // true and closed when it becomes false.
        if(ExperimentManager.getInstance().getExperiment(LockscreenRecommendationConfig.class).isExperiment()) {
            ExperimentManager.getInstance().getExperiment(LockscreenRecommendationConfig.class).setExperiment(false);
            ToastUtil.showToastIfNotEmpty("已关闭", false);
        } else {
            ExperimentManager.getInstance().getExperiment(LockscreenRecommendationConfig.class).setExperiment(true);
            ToastUtil.showToastIfNotEmpty("已打开", false);
        }
    }
}
