/*
 * Builds and runs the single-card lock-screen view. The constructor inflates the layout and loads
 * the local state and the cached server response from AppSettings with fastjson. It then calls
 * initShowData to show the head card, finish the activity, or leave the view blank. A show records
 * its time, id and count. Closing or clicking a card removes it from the cached list and marks it
 * consumed, and both JSON blobs are written back. The context must be a LockScreenActivity,
 * because several paths cast it and call finish.
 */
package com.wellatro.news.lockscreen.view;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.lockscreen.LockScreenActivity;
import com.wellatro.news.lockscreen.response.LockScreenBean;
import com.wellatro.news.lockscreen.response.LockScreenLocalBean;
import com.wellatro.news.lockscreen.response.LockScreenResponse;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.AppSettings;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.StatisticsEvent;

public class LockScreenView {
    public YdNetworkImageView mLockImageView;
    public YdImageView mLockScreenClose;
    public YdTextView mLockScreenTitle;
    public YdTextView mLockScreenContent;
    public LockScreenResponse lockScreenResponse;
    public LockScreenLocalBean lockScreenLocalBean;
    public List<LockScreenBean> lockScreenBeanList = null;
    public Context context;
    public View view;
    public String docId;

    public LockScreenView(Context context) {
        super();
        this.context = context;
        // With a null root, layout params from a parent are not applied, and the caller attaches
        // the view.
        view = LayoutInflater.from(context).inflate(R.layout.lock_screen_item, null);
        mLockImageView = (YdNetworkImageView) view.findViewById(R.id.lock_screen_imageView);
        mLockScreenClose = (YdImageView) view.findViewById(R.id.lock_screen_close);
        mLockScreenTitle = (YdTextView) view.findViewById(R.id.lock_screen_title);
        mLockScreenContent = (YdTextView) view.findViewById(R.id.lock_screen_content);
        mLockScreenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is removed from the cache before finishing, so the close is persisted.
                reMoveData();
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.channelFrom(6031);
                builder.pageFrom(6541);
                builder.docId(TextUtils.isEmpty(docId) ? "" : docId);
                builder.elementId("close");
                builder.send();
                ((LockScreenActivity) view.getContext()).finish();
            }
        });
        // Empty stored JSON gives a fresh bean: zero counters, a zero timestamp and a null id,
        // which initShowData treats as a first show.
        if (TextUtils.isEmpty(AppSettings.getInstance().getLockScreenLocalJson())) {
            lockScreenLocalBean = new LockScreenLocalBean();
        } else {
            lockScreenLocalBean = JSON.parseObject(AppSettings.getInstance().getLockScreenLocalJson(), LockScreenLocalBean.class);
        }
        // When no response is cached this yields null, initShowData is skipped and the view stays
        // blank.
        lockScreenResponse = JSON.parseObject(AppSettings.getInstance().getLockScreenResponseJson(), LockScreenResponse.class);
        if (lockScreenResponse != null) {
            initShowData();
        }
    }

    private void showView(List<LockScreenBean> lockScreenBeans) {
        // This always displays index 0, so callers must pass a non-empty list.
        final LockScreenBean lockScreenBean = lockScreenBeans.get(0);
        docId = lockScreenBean.getDocId();
        mLockScreenContent.setText(lockScreenBean.getSummary());
        mLockScreenTitle.setText(lockScreenBean.getTitle());


        mLockImageView.setRequestUrl(lockScreenBean.getImage()).setCornerEnabled(false).build();

        // The render event fires on every call, including re-shows of the same card within the
        // interval.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
        builder.channelFrom(6031);
        builder.pageFrom(6541);
        builder.docId(lockScreenBean.getDocId());
        builder.send();

        view.setOnClickListener(v -> {
                    reMoveData();
                    if (lockScreenBean != null) {
                        NewsActivity.outSideLaunchActivity(view.getContext(), lockScreenBean.getDocId(),
                                10002);
                        ((LockScreenActivity) view.getContext()).finish();
                        AnalyticsReporter.reportEventWithPair(null, "lockScreenPage",
                                "lockScreenCardClick", "true");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            KeyguardManager mKeyguardManager =
                                    (KeyguardManager) ContextHolder4.getContext()
                                            .getSystemService(Context.KEYGUARD_SERVICE);
                            mKeyguardManager.requestDismissKeyguard((Activity) v.getContext(), null);
                        }
                        StatisticsEvent.EventBuilder clickBuilder = new StatisticsEvent.EventBuilder(2502);
                        clickBuilder.channelFrom(6031);
                        clickBuilder.pageFrom(6541);
                        clickBuilder.docId(lockScreenBean.getDocId());
                        clickBuilder.send();
                    }
                }
        );
    }

    public void dataFirstShowView(List<LockScreenBean> lockScreenBeans) {
        // Nothing is recorded for an empty list. Otherwise the time, id and count are updated,
        // consumed is cleared, and the state is persisted.
        if (lockScreenBeans.size() > 0) {
            showView(lockScreenBeans);
            lockScreenLocalBean.setLockScreenTime(System.currentTimeMillis());
            lockScreenLocalBean.setLockScreenId(lockScreenBeans.get(0).getDocId());
            lockScreenLocalBean.addShowTimes();
            lockScreenLocalBean.setConsumption(false);
            lockScreenLocalBean.setShow(true);
            AppSettings.getInstance().setLockScreenLocalJson(JSON.toJSON(lockScreenLocalBean).toString());
        }
    }

    public void initShowData() {
        // The quota is the smaller of show_nums and the card count plus one. With show_nums 5 and
        // 2 cards it is 3; with show_nums 2 and 4 cards it is 2. It is recomputed on every
        // construction.
        lockScreenLocalBean.setLockScreenTimes(Math.min(lockScreenResponse.getShowNumbers(), lockScreenResponse.getLockScreenBeanList().size() + 1));
        lockScreenLocalBean.setShowInterval(lockScreenResponse.getShowInterval());
        lockScreenLocalBean.setLockScreenDay(DateUtils.formatDay(System.currentTimeMillis()));
        lockScreenLocalBean.setLockScreenHourTime(System.currentTimeMillis());

        lockScreenBeanList = lockScreenResponse.getLockScreenBeanList();
        if (lockScreenBeanList != null && lockScreenBeanList.size() > 0) {
            // The head card's date is compared with currentTimeMillis, so it must be in epoch
            // milliseconds. finish() does not return from this method, so the checks below still
            // run on the shortened list.
            boolean isDateThreshold = System.currentTimeMillis() > lockScreenBeanList.get(0).getDate();
            if (isDateThreshold) {
                reMoveData();
                ((LockScreenActivity) context).finish();
            }
        }

        // The head card is shown in three cases: when nothing was shown before, when the interval
        // has elapsed, or when it is the same card as last time and still inside the interval. Any
        // other state leaves the view blank without finishing.
        if (lockScreenBeanList != null && lockScreenBeanList.size() > 0) {
            if (TextUtils.isEmpty(lockScreenLocalBean.getLockScreenId()) && lockScreenBeanList.size() > 0) {
                dataFirstShowView(lockScreenBeanList);
            } else if (isTimeThreshold()) {
                if (lockScreenBeanList.size() > 0) {
                    dataFirstShowView(lockScreenBeanList);
                    lockScreenResponse.setLockScreenBeanList(lockScreenBeanList);
                    AppSettings.getInstance().setLockScreenResponseJson(JSON.toJSON(lockScreenResponse).toString());
                } else {
                    ((LockScreenActivity) context).finish();
                }
            } else if (TextUtils.equals(lockScreenBeanList.get(0).getDocId(), lockScreenLocalBean.getLockScreenId()
            )) {
                // With an interval of 30 the limit is 1,800,000 ms. A card shown 10 minutes
                // (600,000 ms) ago is shown again without being counted as a new show.
                if (System.currentTimeMillis() - lockScreenLocalBean.getLockScreenTime() < (lockScreenResponse.getShowInterval() * 60 * 1000)) {
                    showView(lockScreenBeanList);
                }
            }
        } else {
            ((LockScreenActivity) context).finish();
        }
    }

    public void reMoveData() {
        // The null check is missing, so this needs lockScreenBeanList to be set. The size check
        // makes a repeated call on an empty list only re-persist the state.
        if (lockScreenBeanList.size() > 0) {
            lockScreenBeanList.remove(0);
        }
        lockScreenResponse.setLockScreenBeanList(lockScreenBeanList);
        AppSettings.getInstance().setLockScreenResponseJson(JSON.toJSON(lockScreenResponse).toString());
        lockScreenLocalBean.setConsumption(true);
        AppSettings.getInstance().setLockScreenLocalJson(JSON.toJSON(lockScreenLocalBean).toString());
    }

    /**
     * While lockScreenTime is still 0, the difference is the full epoch time, so this returns true
     * for any realistic interval.
     */
    public boolean isTimeThreshold() {
        //判断与上一次的时间间隔是否大于等于给定的值
        return System.currentTimeMillis() - lockScreenLocalBean.getLockScreenTime() >= (lockScreenResponse.getShowInterval() * 60 * 1000);
    }
}
