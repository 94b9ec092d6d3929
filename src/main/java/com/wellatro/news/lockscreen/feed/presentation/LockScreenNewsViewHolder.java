/*
 * A RecyclerView item that shows one content card on the lock screen. Binding fills the image,
 * title and summary. Attaching and detaching add and remove a scroll listener that sends one
 * render event the first time the item is horizontally on screen. A click opens the article,
 * finishes the host activity, sends click events and, on API 26+, asks the system to dismiss the
 * keyguard. onBindViewHolder must set mCard before the listener or the click fires, since both
 * read its id.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.lockscreen.LockScreenActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.ContextHolder4;
import unnamed.NewsListCardPresenter;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.AnalyticsReporter;

@SuppressWarnings("deprecation")
public class LockScreenNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ContentCard mCard;
    public YdNetworkImageView imageView;
    public YdTextView title;
    public YdTextView summary;
    public View mask;
    public NewsListCardPresenter<ContentCard> helper;


    public LockScreenNewsViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.lock_screen_news, parent,false));
        init();
    }

    private void init() {
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.lockScreenImage);
        title = (YdTextView) itemView.findViewById(R.id.lockScreenTitle);
        summary = (YdTextView) itemView.findViewById(R.id.lockScreenSummary);
        // findViewById returns null when the layout has no view with this id, which is why
        // hideMask checks mask for null.
        mask = itemView.findViewById(R.id.lockScreenMask);
        itemView.setOnClickListener(this);
        helper = new NewsListCardPresenter<>();
    }
    
    public void hideMask() {
        if (mask != null) {
            mask.setVisibility(View.GONE);
        }
    }

    /**
     * onAttach and onDetach must be called in pairs. Otherwise the listener stays registered on
     * the view tree observer after the item leaves the list.
     */
    public void onAttach() {
        itemView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    public void onDetach() {
        itemView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    }

    // Reports the render event once the item has scrolled into the screen horizontally
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            final int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            // Only the x coordinate is tested, and the test is strict. With a screen 1080 px wide,
            // x = 0 does not count and x = 500 does. The listener removes itself before sending,
            // so each attach reports at most once.
            if (location[0] > 0 && location[0] < ScreenUtil.getScreenWidth()) {
                itemView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
                builder.channelFrom(162);
                builder.pageFrom(148);
                builder.docId(((Card) mCard).id);
                builder.send();
            }
        }
    };

    public void onBindViewHolder(Card card) {
        // Any other card type is ignored, and the holder keeps its previous mCard and view
        // contents.
        if(card instanceof ContentCard) {
            mCard = (ContentCard)card;
            AdvertisementCardDelegate sp = new AdvertisementCardDelegate(RefreshData.fromCard(mCard), itemView.getContext());
            helper.setDelegate(sp);

            imageView.setRequestUrl(card.image).setHideRadiusSide(3).build();
            title.setText(card.title);
            String cont = mCard.summary;
            // The summary falls back to the card content when the summary is null or empty.
            if (TextUtils.isEmpty(cont)) {
                cont = mCard.content;
            }
            summary.setText(cont);
        }
    }

    @Override
    public void onClick(View v) {
        // The item's context is cast to LockScreenActivity, so this holder needs a parent inflated
        // inside that activity.
        NewsActivity.outSideLaunchActivity(itemView.getContext(), ((Card) mCard).id, 10002);
        ((LockScreenActivity)itemView.getContext()).finish();
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
        builder.channelFrom(162);
        builder.pageFrom(148);
        builder.docId(((Card) mCard).id);
        builder.send();
        AnalyticsReporter.reportEventWithPair(null, "lockScreenPage",
                "lockScreenCardClick", "true");
        // KeyguardManager.requestDismissKeyguard exists only from API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager mKeyguardManager = (KeyguardManager) ContextHolder4.getContext().getSystemService(Context.KEYGUARD_SERVICE);
            mKeyguardManager.requestDismissKeyguard((Activity) v.getContext(), null);
        }
    }


}
