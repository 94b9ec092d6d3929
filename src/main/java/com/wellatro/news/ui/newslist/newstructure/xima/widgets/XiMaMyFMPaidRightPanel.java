/*
 * Shows purchase details for a bought album: bought-track text, update-episode text, a divider
 * between them and a removal notice. bind copies the bean's strings into the views that initViews
 * looked up when the panel was constructed. Each constructor runs initViews, so the fields are set
 * before any bind.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * 喜马拉雅已购item页面
 */

public class XiMaMyFMPaidRightPanel extends YdFrameLayout {

    public YdTextView paidCount;
    public YdTextView updateEpisodes;
    public View dividerLayout;
    public YdTextView removeDescribe;


    public XiMaMyFMPaidRightPanel(@NonNull Context context) {
        super(context);
        initViews();
    }

    public void bind(XiMaPaidBean xiMaPaidBean){
        // A null bean returns early and keeps the prior content.
        if (xiMaPaidBean == null){
            return;
        }
        paidCount.setText(xiMaPaidBean.boughtTracks);
        updateEpisodes.setText(xiMaPaidBean.updateEpisodes);

        // The divider only separates two texts, so it is GONE when either one is empty. For
        // example, boughtTracks "3" with an empty updateEpisodes hides it.
        boolean hideDivider = TextUtils.isEmpty(xiMaPaidBean.boughtTracks) || TextUtils.isEmpty(xiMaPaidBean.updateEpisodes);
        dividerLayout.setVisibility(hideDivider ? GONE : VISIBLE);

        boolean isDescribeEmpty = TextUtils.isEmpty(xiMaPaidBean.removedDescribe);
        // An empty notice is made INVISIBLE rather than GONE, so the panel keeps its height. The
        // text is still set, which clears any old notice.
        removeDescribe.setVisibility(isDescribeEmpty ? INVISIBLE : VISIBLE);
        removeDescribe.setText(xiMaPaidBean.removedDescribe);

    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.card_xima_my_fm_paid_panel, this);
        paidCount = (YdTextView) findViewById(R.id.paid_count);
        updateEpisodes = (YdTextView) findViewById(R.id.update_episodes);
        dividerLayout = findViewById(R.id.divider_layout);
        removeDescribe = (YdTextView) findViewById(R.id.remove_describe);
    }

    public XiMaMyFMPaidRightPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public XiMaMyFMPaidRightPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
