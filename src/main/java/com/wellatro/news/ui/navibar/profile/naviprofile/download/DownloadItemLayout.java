/*
 * Renders one row of the download list by binding an AdvertisementCard to a source label and to an
 * AdDownloadButtonPresenter that drives the inflated progress button. While attached to a window
 * the view is registered with the default EventBus and receives IBaseAdEvent posts on the main
 * thread. Only a DownloadEvent whose package name matches the bound card updates the button, and
 * status 102 asks the owner to drop the row. The delete button calls startDownloadTask when the
 * card's status is 2 or 4, then asks the owner to remove the row. bindCard must run before clicks
 * or events arrive, since both read card.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdDownloadButtonPresenter;
import unnamed.AdDownloadHelper;
import unnamed.AdDownloadBinder;
import unnamed.DownloadEvent;
import unnamed.DownloadItemViewHolder;

/**
 * 下载项目
 */
public class DownloadItemLayout extends YdRelativeLayout implements View.OnClickListener {
    /**
     * Card last passed to bindCard; both the delete handler and the event filter read it.
     */
    public AdvertisementCard card;
    /**
     * Created in initView around the inflated download button, so it already exists when bindCard
     * uses it.
     */
    public AdDownloadButtonPresenter adProgressHelper;
    /**
     * Set by the owner through setAdDownloadLineRemoveListener; it may stay null, so both callers
     * check it first.
     */
    public DownloadItemViewHolder.RemoveListener removeListener;

    public TextView sourceView;

    public DownloadItemLayout(Context context) {
        super(context);
        initView();
    }

    public DownloadItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DownloadItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Stores the card and shows its source, then binds the card to the presenter with style 3 and
     * tags the presenter with the "profile" source.
     */
    public void bindCard(@NonNull AdvertisementCard ad) {
        this.card = ad;
        sourceView.setText(ad.getSource());
        adProgressHelper.bindAdWithStyle(ad, null, 3);
        adProgressHelper.setSource("profile");
    }

    /**
     * Every constructor calls this. The layout is inflated into this view itself, so the find
     * calls below search its new children.
     */
    public final void initView() {
        RelativeLayout.inflate(getContext(), R.layout.navi_ad_download_item, this);
        AdDownloadProgressButton downloadView = (AdDownloadProgressButton) findViewById(R.id.downloadBtn);
        adProgressHelper = new AdDownloadButtonPresenter(downloadView);
        sourceView = (TextView) findViewById(R.id.line_source);

        findViewById(R.id.line_delete).setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check stops a second attach from registering the same subscriber twice, which
        // EventBus does not allow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_delete) {
            // For statuses 2 and 4 startDownloadTask is called with the card before the row goes
            // away. For any other status the row is removed without that call.
            if (card.getDownloadStatus() == 2 || card.getDownloadStatus() == 4) {
                AdDownloadHelper.startDownloadTask(getContext(), card, 3);
            }

            if (removeListener != null) {
                removeListener.onRemove();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so the latest posted event of this type is delivered right after registering, as
     * well as every later one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) event;

            // Events for other packages return early, so each row reacts only to its own card.
            if (!TextUtils.equals(downloadEvent.packageName, card.getPackageName())) {
                return;
            }

            AdDownloadBinder.applyDownloadUpdateToCallback(card, adProgressHelper, downloadEvent);
            // The update is applied first. Status 102 then removes the row, while any other status
            // only refreshes the button.
            if (downloadEvent.status == 102 && removeListener != null) {
                removeListener.onRemove();
            }
        }
    }

    public void setAdDownloadLineRemoveListener(DownloadItemViewHolder.RemoveListener listener) {
        removeListener = listener;
    }
}
