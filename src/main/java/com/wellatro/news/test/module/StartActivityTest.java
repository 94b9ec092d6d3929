/*
 * Click behaviour for tests that open a screen: a tap builds an intent from the row's context and
 * starts it. A null intent makes the tap do nothing.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public abstract class StartActivityTest extends ClickableTest {

    public static final long serialVersionUID = -4_969_250_752_377_304_869L;

    @Override
    public void onClick(View view) {
        Intent intent = createIntent(view.getContext());
        if (intent != null) {
            view.getContext().startActivity(intent);
        }
    }

    public abstract Intent createIntent(Context context);
}
