/*
 * Renders a test as a label showing its name, with a container below it. The container is filled
 * with whatever view the subclass builds in provideContentViewUnderLabel.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;

public abstract class LabelTest extends AbsTest {
    public static final long serialVersionUID = 7_219_014_000_036_946_976L;

    @Override
    public View provideContentView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label_test, parent, false);
        ((TextView) view.findViewById(R.id.label_text_view)).setText(name());
        FrameLayout contentViewContainer = (FrameLayout) view.findViewById(R.id.container_view);
        // The container is passed as parent so the subclass can inflate with matching layout
        // params. The returned view must not already have a parent, or addView throws.
        contentViewContainer.addView(provideContentViewUnderLabel(context, contentViewContainer));
        return view;
    }

    public abstract View provideContentViewUnderLabel(Context context, ViewGroup parent);
}
