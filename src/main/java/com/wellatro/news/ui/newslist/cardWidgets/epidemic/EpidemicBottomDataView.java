/*
 * Shows the bottom panel of an epidemic card inside this FrameLayout, inflated from a layout. The
 * panel has an optional label, an optional deadline line and a fixed set of cells, each holding a
 * title and a number. Each setter returns this so calls can be chained. setEpidemicData fills as
 * many cells as both the list and the layout allow and lets the first number auto-size between 10
 * and 18 dp. It then posts a task that, after layout, copies the first number's resulting size to
 * the other numbers so all the figures share one size.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.EpidemicCard;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.ScreenUtil;

public class EpidemicBottomDataView extends FrameLayout {
    public YdTextView labelNameView;
    public YdTextView timeView;
    public LinearLayout contentLayout;
    /**
     * Text size in dp for the number cells. It starts at 18, is overwritten with the first cell's
     * auto-sized result after each layout, and is applied to the first cell again at the start of
     * the next setEpidemicData.
     */
    public float numberTextSize = 18;

    public EpidemicBottomDataView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EpidemicBottomDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EpidemicBottomDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public EpidemicBottomDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Every constructor calls this, so the child views exist as soon as construction finishes.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.layout_epidemic_bottom_view, this);
        labelNameView = findViewById(R.id.label_name);
        timeView = findViewById(R.id.time);
        contentLayout = findViewById(R.id.content_layout);
    }

    public EpidemicBottomDataView setLabelName(String labelName) {
        if (TextUtils.isEmpty(labelName)) {
            labelNameView.setVisibility(View.GONE);
            return this;
        }
        labelNameView.setVisibility(View.VISIBLE);
        labelNameView.setText(labelName);
        return this;
    }

    /**
     * A non-empty deadline is shown after a fixed prefix, and a null or empty one hides the line.
     */
    public EpidemicBottomDataView setDeadline(String deadline) {
        if (TextUtils.isEmpty(deadline)) {
            timeView.setVisibility(View.GONE);
            return this;
        }
        timeView.setVisibility(View.VISIBLE);
        timeView.setText(String.format("截至%s", deadline));
        return this;
    }

    public EpidemicBottomDataView setEpidemicData(List<EpidemicCard.EpidemicData> dataList) {
        // Null or empty input leaves every cell with the text it already had.
        if (dataList == null || dataList.isEmpty()) {
            return this;
        }
        // With 5 items and 4 cells, 4 cells are filled and the fifth item is dropped; with 2 items
        // and 4 cells, cells 0 and 1 are filled and cells 2 and 3 keep their old text.
        final int count = Math.min(dataList.size(), contentLayout.getChildCount());
        for (int i = 0; i < count; ++i) {
            LinearLayout dataLayout = (LinearLayout) contentLayout.getChildAt(i);
            // Each cell must be a LinearLayout whose child 0 is the title and child 1 the number.
            YdTextView title = (YdTextView) dataLayout.getChildAt(0);
            YdTextView number = (YdTextView) dataLayout.getChildAt(1);
            title.setText(dataList.get(i).title);
            number.setText(dataList.get(i).number);
            if (i == 0) {
                // Sets the stored size on the first number, then turns on uniform auto-sizing from
                // 10 to 18 dp in 1 dp steps.
                number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, numberTextSize);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(number, 10, 18, 1, TypedValue.COMPLEX_UNIT_DIP);
            }
        }
        // The first number view auto-sizes; the others copy its resulting size once laid out
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                applyNumberTextSize(EpidemicBottomDataView.this, count);
            }
        });
        return this;
    }

    public static void applyNumberTextSize(EpidemicBottomDataView dataView, int count) {
        dataView.setNumberTextSize(count);
    }

    /**
     * Cell 0 comes first in the loop, so its pixel size is converted through ScreenUtil.pxToDp and
     * stored before cells 1 to count-1 receive it.
     */
    private void setNumberTextSize(int count) {
        for (int i = 0; i < count; ++i) {
            LinearLayout dataLayout = (LinearLayout) contentLayout.getChildAt(i);
            YdTextView number = (YdTextView) dataLayout.getChildAt(1);
            if (i == 0) {
                numberTextSize = ScreenUtil.pxToDp(number.getTextSize());
            } else {
                number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, numberTextSize);
            }
        }
    }
}
