/*
 * Base holder for hot-tracking cards that adds an optional auto-scroll timer, pausing driven by
 * the host's lifecycle, and view and click statistics. onAttach logs an impression, registers with
 * the host's lifecycle and starts the timer. onDetach and onRecycled unregister and stop it, while
 * the host's pause and resume events stop and restart it. Each tick advances the card's index,
 * calls the subclass hook onTick and posts the next tick. Subclasses opt in through isScrollable,
 * onTick, isTrackingSkipped and onCardClicked.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.StatisticsEvent;

public class HotTrackingViewHolder<Card extends HotTrackingCard> extends BaseViewHolder<Card>
        implements View.OnClickListener, LifecycleObserver {
    /**
     * Delay between ticks in milliseconds, which is 5 seconds.
     */
    private static final long DURATION = 5000;

    private static final int MSG_AUTO_SCROLL = 1;

    public Card card;

    /**
     * A self-rescheduling loop. Each tick posts the next one after it runs, and startAutoScroll
     * posts only when none is pending, so one chain runs at a time. If card is null the chain
     * ends, and only another startAutoScroll restarts it.
     */
    public final Handler autoScrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_SCROLL:
                    if (card != null) {
                        card.incrementIndex();
                        onTick(msg);

                        HotTrackingViewHolder.this.autoScrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, DURATION);
                    }
                    return true;
                default:
                    break;
            }

            return false;
        }
    });

    public HotTrackingViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        unregisterLifecycle();
        stopAutoScroll();
    }

    public final void registerLifecycle() {
        // Hooks resume and pause to the host only when its context is a LifecycleOwner. Otherwise
        // the timer stops only on detach or recycle.
        if (itemView.getContext() instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) itemView.getContext();
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public int parseColorOrDefault(String color, int defaultValue) {
        if (TextUtils.isEmpty(color)) {
            return defaultValue;
        }

        try {
            // A value such as "#FF0000" replaces the default. Text that Color.parseColor rejects
            // leaves the default untouched.
            defaultValue = Color.parseColor(color);
        } catch (StringIndexOutOfBoundsException | IllegalArgumentException e) {
            // fall back to the default color
        }

        return defaultValue;
    }

    public final void unregisterLifecycle() {
        if (itemView.getContext() instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) itemView.getContext();
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    public final void stopAutoScroll() {
        // Gated by isScrollable in the same way as startAutoScroll. The base returns false, so a
        // plain hot-tracking card never posts or removes ticks.
        if (isScrollable()) {
            if (autoScrollHandler.hasMessages(MSG_AUTO_SCROLL)) {
                autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
            }
        }
    }

    public final void startAutoScroll() {
        if (isScrollable()) {
            if (!autoScrollHandler.hasMessages(MSG_AUTO_SCROLL)) {
                autoScrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, DURATION);
            }
        }
    }

    public boolean isScrollable() {
        return false;
    }

    public void onTick(Message message) {
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (!isTrackingSkipped()) {
            // Requires a bound card. A card without doc info sends an empty doc id.
            String docId = card.getDocInfo() != null ? card.getDocInfo().id : "";

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
            builder.setPosition(17);
            builder.setPageId(1057);
            builder.setDocId(docId);
            builder.send();
        }
        // Registration comes first so that pause and resume events can later stop and restart the
        // timer this call starts.
        registerLifecycle();
        startAutoScroll();
    }

    @Override
    public void onClick(View view) {
        // A tap on a card without a URL does nothing at all: no page opens, no click event is sent
        // and onCardClicked is not called.
        if (card.getDocInfo() != null && !TextUtils.isEmpty(card.getDocInfo().url)) {
            HipuWebViewActivity.launchUrlDoc(getContext(), card, card.getDocInfo().url, getResources().getString(R.string.hot_event));

            if (!isTrackingSkipped()) {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.setPosition(17);
                builder.setPageId(1057);
                builder.setDocId(card.getDocInfo().id);
                builder.send();
            }

            onCardClicked();
        }
    }

    /**
     * @return true means the implementation wants to skip tracking action
     */
    public boolean isTrackingSkipped() {
        return false;
    }

    public void onCardClicked() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterLifecycle();
        stopAutoScroll();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        startAutoScroll();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        stopAutoScroll();
    }
}
