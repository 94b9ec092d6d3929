/*
 * Base holder for news-list cards. It routes a tap on the whole item to the presenter, which first
 * reports the click and then opens the card. bind runs the parent bind, tags advertorial News
 * items on the item view, adds a fixed image-host base to a relative tag_icon, and then calls the
 * bindExtras hook. Attaching registers a night-mode broadcast receiver that refreshes the read
 * state, and it runs bindExtras again. Detaching unregisters that receiver. setReadStatus and
 * bindExtras are empty here, and subclasses fill them.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import unnamed.AdvertisementCardDelegate;
import unnamed.DateUtils;
import unnamed.NewsListCardPresenter;
import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.UserDataStore;

public abstract class NewsBaseViewHolder<GenericCard extends Card, ActionHelper extends NewsListCardPresenter<GenericCard>>
        extends BaseItemViewHolderWithExtraData<GenericCard, ActionHelper>
        implements View.OnClickListener {

    public BroadcastReceiver networkReceiver;

    public int smallImageWidth;
    public int smallImageHeight;

    public NewsBaseViewHolder(View itemView, ActionHelper actionHelper) {
        super(itemView, actionHelper);
        // The parent constructor also receives the helper. It is assigned here again only on this
        // path, not on the ViewGroup path.
        this.actionHelper = actionHelper;
        init();
    }

    public NewsBaseViewHolder(ViewGroup parent, @LayoutRes int layoutId, ActionHelper actionHelper) {
        super(parent, layoutId, actionHelper);
        init();
    }

    private void init() {
        itemView.setOnClickListener(this);
        smallImageWidth = (int) ResourceUtil.getDimension(R.dimen.news_list_small_img_width_ns);
        // The height keeps a 0.67 ratio to the width, and the cast truncates: a width of 100 px
        // gives a height of 67.
        smallImageHeight = (int) (0.67f * smallImageWidth);
    }

    public void setReadStatus(boolean isReadDoc) {
    }

    @Override
    public void bind(GenericCard item, AdvertisementCardDelegate extraData) {
        super.bind(item, extraData);
        if (item instanceof News) {
            // Only News items with businesssType 1 get the card stored under the
            // ad_advertiorial_report tag. Other items leave any earlier tag in place on a recycled
            // view.
            if (((News) item).businesssType == 1) {
                itemView.setTag(R.id.ad_advertiorial_report, item);
            }
        }
        // Values that already begin with "http" are kept. Any other non-empty value is taken as a
        // path and given the fixed image-host base, and the item itself is changed.
        if (!TextUtils.isEmpty(item.tag_icon) && !item.tag_icon.startsWith("http")) {
            item.tag_icon = "http://s.image-host.example/c/" + item.tag_icon;
        }
        bindExtras();
    }

    @Override
    public void onClick(View v) {
        onContentClick();
    }

    public void onContentClick() {
        // A click that DateUtils.isFastClick reports within its 500 ms window is dropped before
        // anything is reported. The click is reported before the card is opened.
        if (DateUtils.isFastClick(500L)) return;
        if (actionHelper != null) {
            actionHelper.reportCardClick(item);
            actionHelper.onCardClick(item);
        }
    }

    @Override
    public void onAttach() {
        // A new receiver is made on every attach and is kept in networkReceiver, so onDetach
        // unregisters the one registered last.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (item != null && !TextUtils.isEmpty(item.id)) {
                    // The visit state is read again from UserDataStore on each broadcast. Items
                    // without an id are skipped.
                    setReadStatus(UserDataStore.getInstance().isDocVisited(item.id));
                }
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(getContext(), receiver);
        networkReceiver = receiver;
        // bindExtras runs again on attach, so subclass extras are refreshed whenever the view
        // comes back on screen.
        bindExtras();
    }

    @Override
    public void onDetach() {
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), networkReceiver);
    }

    public void bindExtras() {
    }

    public boolean isNightModeEnabled() {
        return NightModePrefs.getInstance().isNightMode();
    }
}
