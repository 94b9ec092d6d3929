/*
 * Renders a test as one tappable row that shows the test's name, and forwards taps anywhere on the
 * row to the subclass's onClick.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

public abstract class ClickableTest extends AbsTest {
    public static final long serialVersionUID = -5_937_610_999_156_244_668L;

    @Override
    public View provideContentView(final Context context, final ViewGroup parent) {
        // Passing false returns the row unattached, so parent only supplies layout params here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_guide_test, parent, false);
        ((TextView) view.findViewById(R.id.name_text_view)).setText(name());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Qualified with the outer class, because the inner listener's own onClick would
                // otherwise shadow the test's method.
                ClickableTest.this.onClick(view);
            }
        });
        return view;
    }

    public abstract void onClick(View view);
}
