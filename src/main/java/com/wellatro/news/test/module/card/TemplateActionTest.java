package com.wellatro.news.test.module.card;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TemplateTestActivity;
import com.wellatro.news.test.module.StartActivityTest;

/**
 * Debug entry that opens the template action test page (TemplateTestActivity,
 * activity_template_action_test).
 */
public class TemplateActionTest extends StartActivityTest {
    public static final long serialVersionUID = 1L;

    @Override
    public String id() {
        return "templateActionTest";
    }

    @Override
    public String name() {
        return "模板Action测试";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TemplateTestActivity.class);
    }
}
