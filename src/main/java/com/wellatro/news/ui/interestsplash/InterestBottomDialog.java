/*
 * Bottom-sheet interest picker, marked deprecated, that hands selection and reporting to an
 * InterestChooser. show records the show time, tells InterestConfigManager and PopupTipsManager it
 * is up, and sends exposure events tagged with the experiment's UI type. dismiss turns home-page
 * popups back on and reports a skip unless confirm was used. The nested loading dialog is a
 * full-width 40 dp strip whose three views pulse one after another in an endless loop.
 */
package com.wellatro.news.ui.interestsplash;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.view.InterestView;
import com.wellatro.news.util.PopupTipsManager;

import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.ExperimentManager;
import unnamed.InterestChooser;
import unnamed.InterestConfigManager;
import unnamed.InterestSelectionView;
import unnamed.LogReporter;
import unnamed.PlaceholderRecord;
import unnamed.ScreenUtil;
import unnamed.SplashInterestConfig;
import unnamed.StatisticsEvent;

/**
 * 感兴趣BottomSheetDialog
 */
@Deprecated
public class InterestBottomDialog extends BottomSheetDialog implements View.OnClickListener, InterestSelectionView, PlaceholderRecord.Listener {
    /**
     * Set only when confirm submits; it stops dismiss from also reporting a skip.
     */
    public boolean exposureReported;
    /**
     * Wall-clock millis set in show; getElapsedTime measures from it for submit and skip.
     */
    public long showTime;

    public TextView confirmButton;
    public InterestView interestView;
    public InterestChooser presenter;

    protected InterestBottomDialog() {
        super(null);
    }

    //定义Loading类
    public class InterestLoadingDialog extends Dialog {
        public View firstView, secondView, thirdView;

        protected InterestLoadingDialog() {
            super(null);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Each view's pulse repeats forever, so it is cancelled here after dismissing.
            if (firstView.getAnimation() != null) {
                firstView.getAnimation().cancel();
            }
            if (secondView.getAnimation() != null) {
                secondView.getAnimation().cancel();
            }

            if (thirdView.getAnimation() != null) {
                thirdView.getAnimation().cancel();
            }
        }

        @Override
        public void show() {
            super.show();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // -1 is MATCH_PARENT, so the strip spans the full window width.
                lp.width = -1;
                lp.height = ScreenUtil.dp2px(40);
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.skin_secondary_red)));
            }
            //进入动画
            AlphaAnimation a;
            a = new AlphaPulseAnimation();
            // Offsets of 0, 250 and 500 ms on a 500 ms reversing fade make the three views pulse
            // in turn.
            a.setStartOffset(0);
            firstView.startAnimation(a);

            a = new AlphaPulseAnimation();
            a.setStartOffset(250);
            secondView.startAnimation(a);

            a = new AlphaPulseAnimation();
            a.setStartOffset(500);
            thirdView.startAnimation(a);
        }

        public class AlphaPulseAnimation extends AlphaAnimation {

            public AlphaPulseAnimation() {
                // Fades from 0.6 to 0.3 alpha and back, reversing every 500 ms without end.
                super(0.6f, 0.3f);
                setRepeatMode(AlphaAnimation.REVERSE);
                setRepeatCount(AlphaAnimation.INFINITE);
                setDuration(500);
            }

        }
    }

    public final String getTitle() {
        return getContext().getString(R.string.interest_title);
    }

    public final long getElapsedTime() {
        // Milliseconds since show: shown at 10,000 and confirmed at 13,500 gives 3,500.
        return System.currentTimeMillis() - showTime;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the setHomePageDisabled(true) call made in show.
        PopupTipsManager.getInstance().setHomePageDisabled(false);
        if (!exposureReported) {
            presenter.skip(getElapsedTime(), getTitle());
        }
    }

    @Override
    public void setData(List<InterestBean> listData) {
        // The list argument is ignored; the adapter is built from the presenter.
        interestView.initAdapter(presenter, this);
    }

    @Override
    public void show() {
        super.show();
        PopupTipsManager.getInstance().setHomePageDisabled(true);
        InterestConfigManager.getInstance().onInterestShown();
        showTime = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        // The UI type is turned into a string by concatenation and used both as the logged value
        // and as the analytics name.
        String uiType = "" + ExperimentManager.getInstance().getExperiment(SplashInterestConfig.class).getUiType();
        values.put("SplashUiType", uiType);
        // 72 is the same page enum id that BaseInterestActivity returns.
        LogReporter.logAsyncEvent(72, values);
        AnalyticsReporter.reportSplashInterest(getContext(), uiType);

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3213);
        builder.setPageId(17);
        builder.send();
    }

    @Override
    public void updateItemSelected(View v, boolean selectState) {
        Context context = getContext();
        Resources resource = context.getResources();
        // Red text and a red background when selectState is true, grey otherwise.
        confirmButton.setTextColor(resource.getColor(selectState ? R.color.skin_primary_red : R.color.skin_text_grey));
        confirmButton.setBackgroundDrawable(resource.getDrawable(selectState ? R.drawable.shape_lr_radius_20dp_da3838 : R.drawable.shape_lr_radius_20dp_d8d8d8));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ivClose) {
            dismiss();
        } else if (i == R.id.tvConfirm && presenter.isSelectionMode()) {
            presenter.submit(getElapsedTime(), getTitle());
            // The confirm is reported, so the dismiss must not report a skip too.
            exposureReported = true;
            dismiss();
        }
    }

}
