/*
 * Shows a push-history card whose button submits a statistics event and posts BooleanFlag(true) on
 * the default EventBus. Exposure reporting is gated on EventBus traffic. The holder subscribes
 * while attached, and bind either reports exposure at once, if an EventBase event has already
 * arrived, or leaves a pending flag for the next event to consume. Only the single-argument
 * constructor calls init, which finds the button and makes this holder its click listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.PushHistoryCheckCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.BooleanFlag;
import unnamed.EventBase;
import unnamed.NewsListCardPresenter;
import unnamed.StatisticsEvent;

public class PushCheckCardViewHolder extends NewsBaseViewHolder<PushHistoryCheckCard, NewsListCardPresenter<PushHistoryCheckCard>> {
    public ReadStateTitleView historyButton;

    /**
     * Set by the first EventBase event and never cleared in this class, so from then on each bind
     * reports exposure straight away.
     */
    public boolean eventReceived;
    /**
     * Set when a bind comes before any event; the next event clears it and sends the deferred
     * report. Several binds before that event still yield one report.
     */
    public boolean pendingReport;

    public PushCheckCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.fragment_refresh_layout_head, new NewsListCardPresenter<PushHistoryCheckCard>());
        init();
    }

    public PushCheckCardViewHolder(ViewGroup parent, int layoutId, NewsListCardPresenter<PushHistoryCheckCard> cardPresenter) {
        super(parent, layoutId, cardPresenter);
    }

    public PushCheckCardViewHolder(View itemView, NewsListCardPresenter<PushHistoryCheckCard> cardPresenter) {
        super(itemView, cardPresenter);
    }

    public void init() {
        historyButton = (ReadStateTitleView) findView(R.id.tv_push_history_button);
        historyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the history button is handled; any other view's click does nothing and is not
        // passed to the base onClick.
        if (id == R.id.tv_push_history_button) {
            StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(1904);
            event.setPageId(6514);
            event.addCustomParam("type", "PushHistory");
            event.submit();
            EventBus.getDefault().post(new BooleanFlag(true));
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // EventBus throws if an already registered subscriber registers again, so this check keeps
        // repeated attaches from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    public final void reportExposure() {
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(1905);
        event.setPageId(6514);
        event.addCustomParam("type", "PushHistory");
        event.submit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBase event) {
        // The event's content is not read; its arrival alone unlocks exposure reporting.
        eventReceived = true;
        if (pendingReport) {
            pendingReport = false;
            reportExposure();
        }
    }

    @Override
    public void bind(PushHistoryCheckCard item, AdvertisementCardDelegate actionContext) {
        super.bind(item, actionContext);
        if (eventReceived) {
            reportExposure();
        } else {
            pendingReport = true;
        }
    }
}
