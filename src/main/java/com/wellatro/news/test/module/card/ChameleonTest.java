/*
 * Provides a clickable test entry whose click opens ChameleonTestActivity, using the clicked
 * view's context both to build the intent and to start it.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellatro.news.test.ChameleonTestActivity;
import com.wellatro.news.test.module.ClickableTest;

public class ChameleonTest extends ClickableTest {

    public static final long serialVersionUID = -1L;

    @Override
    public String name() {
        return "Chameleon测试";
    }

    @Override
    public String id() {
        return "Chameleon Test";
    }

    @Override
    public void onClick(View v) {
        // The context comes from the clicked view and is cast to Activity before startActivity, so
        // the view must sit in an activity window.
        Context context = v.getContext();
        Intent intent = new Intent(context, ChameleonTestActivity.class);
        ((Activity) context).startActivity(intent);
    }

}
