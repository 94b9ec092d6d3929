/*
 * Shows a history entry's text and time. bind copies the item's link into the summary view and its
 * create time, formatted by DateUtils.formatDuration, into the time view. The views are looked up
 * in initViews, which every constructor calls before bind can run.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DateUtils;
import unnamed.ItemInfo;

/**
 * 喜马拉雅历史item页面
 */

public class XiMaMyFMHistoryRightPanel extends YdFrameLayout {

    public YdTextView summary;
    public YdTextView updateTime;

    public XiMaMyFMHistoryRightPanel(@NonNull Context context) {
        super(context);
        initViews();
    }

    public void bind(ItemInfo favoriteBean){
        // A null item returns early and leaves the previous texts on screen.
        if (favoriteBean == null){
            return;
        }
        summary.setText(favoriteBean.getLink());
        updateTime.setText(DateUtils.formatDuration(favoriteBean.getCreateTime()));
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.card_xima_my_fm_history_panel, this);
        summary = (YdTextView) findViewById(R.id.summary);
        updateTime = (YdTextView) findViewById(R.id.update_time);
    }


    public XiMaMyFMHistoryRightPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public XiMaMyFMHistoryRightPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


}
