/*
 * Shows a full-screen pager that previews the list of media items passed in the launching intent,
 * with an "n / total" indicator and an optional delete button. onCreate calls parseIntent,
 * initWidgets and initPager in that order. Parsing fills dataList, dataCount, startIndex and
 * currentIndex, which the pager setup then reads. currentIndex is set from the intent, kept
 * current by the page-change listener, and read when a delete is confirmed. Confirming a delete
 * removes nothing here: it returns RESULT_OK with the current item under "delete_data" and
 * finishes.
 */
package com.wellatro.news.ui.content.preview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.preview.bean.PaikePreViewData;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.List;

import unnamed.DimensionUtils;
import unnamed.PreviewPagerAdapter;
import unnamed.StatusBarUtils;
import unnamed.SystemBarHelper;

public class PaikeSlideViewActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public ViewGroup topContainer;
    public YdViewPager pager;
    public TextView indexIndicator;
    public View backView;
    public TextView deleteView;

    public PagerAdapter adapter;

    public List<PaikePreViewData> dataList;
    public int currentIndex = 0;
    /**
     * Stays 0 unless parseIntent finds a non-empty list. It is the total shown by the indicator
     * and the upper bound for the index check in the delete callback.
     */
    public int dataCount = 0;
    /**
     * parseIntent clamps this into 0..dataCount-1. For example, a start index of 7 with 5 items
     * becomes 4.
     */
    public int startIndex;
    public boolean showDelete;

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean needEnterPageReport() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paike_slideview_layout);
        // Must run before initPager, because the adapter, the first page and the indicator all
        // read the fields that parseIntent fills.
        parseIntent();
        initWidgets();
        initPager();
    }

    public final void initPager() {
        deleteView.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        adapter = new PreviewPagerAdapter(getSupportFragmentManager(), dataList);
        pager.setAdapter(adapter);
        // Passing false jumps straight to the start page without a scroll animation.
        pager.setCurrentItem(startIndex, false);
        // setCurrentItem only reports onPageSelected when the page actually changes, so no
        // callback arrives when startIndex is 0. This call makes the indicator correct from the
        // start.
        updateIndicator(currentIndex);
    }

    @Override
    public void onDestroy() {
        // Detaches the adapter and drops both references before the base class's destroy runs.
        pager.setAdapter(null);
        pager = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus){
            // Reapplies the system-bar setup whenever the window regains focus, for example after
            // the delete dialog closes.
            SystemBarHelper.getInstance().initWith(this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds a two-button confirmation dialog: the left button only dismisses it, and the right
     * button returns the current item to the caller.
     */
    public final void showDeleteConfirm() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage("你确定要删除吗？");
        builder.setLeftText("取消");
        builder.setRightText("确定");
        builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // If the index is out of range, the result is still RESULT_OK, but the bundle
                // carries no "delete_data" entry.
                if (currentIndex >= 0 && currentIndex < dataCount) {
                    bundle.putParcelable("delete_data", dataList.get(currentIndex));
                }
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                PaikeSlideViewActivity.this.finish();
            }
        }).build(PaikeSlideViewActivity.this).show();

    }

    /**
     * Calls finish() when the intent is null, when the "extra_info" bundle is missing, when
     * "data_list" is null or empty, or when anything throws while reading.
     */
    public final void parseIntent() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            Bundle bundle = intent.getBundleExtra("extra_info");
            if (bundle == null) {
                finish();
                return;
            }
            dataList = bundle.getParcelableArrayList("data_list");
            // A null or empty list leaves dataCount at 0, which triggers the finish below.
            if (dataList != null && !dataList.isEmpty()) {
                dataCount = dataList.size();
            }
            if (dataCount <= 0) {
                finish();
                return;
            }
            showDelete = bundle.getBoolean("show_delete", false);
            startIndex = bundle.getInt("startIndex", 0);
            // Clamps into range: a start index of 10 with 3 items becomes 2, and any negative
            // value becomes 0.
            if (startIndex >= dataCount) {
                startIndex = dataCount - 1;
            }
            if (startIndex < 0) {
                startIndex = 0;
            }
            // The current index starts on the first shown page, so the indicator and the delete
            // target match it.
            currentIndex = startIndex;
        } catch (Exception e) {
            finish();
        }
    }

    public final void initWidgets() {
        topContainer = (ViewGroup) findViewById(R.id.top_container);
        // The top bar is padded down by the status-bar height, and its height becomes that height
        // plus 44dp. The cast below requires the bar's parent to be a FrameLayout.
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        topContainer.setPadding(
                topContainer.getPaddingLeft(),
                topContainer.getPaddingTop() + statusBarHeight,
                topContainer.getPaddingRight(),
                topContainer.getPaddingBottom()
        );
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) topContainer.getLayoutParams();
        lp.height = statusBarHeight + DimensionUtils.dpToPx(44f);
        topContainer.requestLayout();

        backView = findViewById(R.id.iv_back);
        deleteView = (TextView) findViewById(R.id.delete);
        pager = (YdViewPager) findViewById(R.id.pager);
        indexIndicator = (TextView) findViewById(R.id.indexIndicator);
        backView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        // Keeps currentIndex in step with the visible page, so a confirmed delete returns the item
        // the user is looking at.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void updateIndicator(int position) {
        // At position 2 of 5 this gives "3 / 5". The span from 0 to the slash enlarges "3 " by
        // 1.6x, and "/ 5" stays at normal size.
        String format = String.format("%d / %d", (position + 1), dataCount);
        int slash = format.indexOf('/');
        SpannableString ss1 = new SpannableString(format);
        ss1.setSpan(new RelativeSizeSpan(1.6f), 0, slash, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Loads a typeface from the app's assets and applies it before setting the spanned text.
        Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "fonts/DIN Alternate Bold.ttf");
        indexIndicator.setTypeface(typeFace);
        indexIndicator.setText(ss1);
    }

    public final void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The back button finishes without setting a result. The delete button, which is visible
        // only when show_delete was true, opens the confirmation dialog.
        switch (v.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            case R.id.delete:
                showDeleteConfirm();
                break;
        }
    }
}
