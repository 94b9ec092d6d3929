/*
 * The view-holder version of FunctionBaseCardView, for FunctionCard data paired with an
 * AdvertisementCardDelegate. The constructor looks up the image and title and calls the
 * initExtraViews hook. bind stores the card and the delegate, then bindData fills the title, the
 * image and the bindExtraViews hook. onClick dispatches on the action string: it handles the same
 * three actions as the card view, plus audio-album, bottom_tab and micro_talk. The audio-album
 * branch reads the delegate stored by bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

import unnamed.AdvertisementCardDelegate;
import unnamed.AnalyticsReporter;
import unnamed.BaseViewHolder5;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.MediaReportFactory2;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.UserDataStore;
import unnamed.XimaPlayerHelper;

public abstract class FunctionBaseViewHolder extends BaseViewHolder5<FunctionCard, AdvertisementCardDelegate> implements View.OnClickListener {
    public YdNetworkImageView imageView;
    public TextView titleView;
    public FunctionCard cardData;

    /**
     * Set by bind and read by onClick for the audio-album source type.
     */
    public AdvertisementCardDelegate listener;

    public FunctionBaseViewHolder(ViewGroup parent, int resLayout) {
        super(parent, resLayout);
        // Looked up once per holder in the constructor, so no initialized flag is needed; subclass
        // fields assigned in initExtraViews must not have initializers, or those initializers
        // would overwrite them.
        initViews();
    }

    public abstract void initExtraViews();

    public abstract void bindExtraViews();

    public void initViews() {
        imageView = (YdNetworkImageView) findView(R.id.image);
        titleView = (TextView) findView(R.id.title);
        initExtraViews();
        // Taps on the whole item row go to onClick.
        itemView.setOnClickListener(this);
    }

    public void bindImage() {
        // When not in light mode, the image is hidden for every card.
        if (!ProfileIconUtils.isLightMode()) {
            imageView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(cardData.image)) {
                imageView.setVisibility(View.VISIBLE);
                // True as the third argument only for URLs with an "http:" prefix.
                if (cardData.image.startsWith("http:")) {
                    imageView.setImageUrl(cardData.image, 1, true);
                } else {
                    imageView.setImageUrl(cardData.image, 1, false);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void bindData() {
        if (cardData == null) {
            return;
        }
        // Layouts without a title id skip straight to the image and the extra views.
        if (titleView != null) {
            boolean visited = UserDataStore.getInstance().isDocVisited(cardData.id);
            if (TextUtils.isEmpty(cardData.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                // The title size follows the current FontSizeManager setting on every bind.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledTextSize(FontSizeManager.getTitleFontSize()));
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(cardData.title);
                applyTitleColor(titleView, visited);
            }
        }
        bindImage();
        bindExtraViews();
    }

    @Override
    public void onAttach() {
        // Here the superclass runs first; the card-view version calls it after reporting.
        super.onAttach();
        String eventName = null;
        // The event fires only for a "grouplist" action, ignoring case.
        if (cardData != null && "grouplist".equalsIgnoreCase(cardData.action)) {
            eventName = "celebrityAttached";
        }
        if (!TextUtils.isEmpty(eventName)) {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(cardData.log_meta)) {
                values.put("logMeta", cardData.log_meta);
            }
            if (!TextUtils.isEmpty(cardData.impId)) {
                values.put("impid", cardData.impId);
            }
            values.put("itemid", cardData.id);
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), eventName);
        }
    }

    @Override
    public void onClick(View v) {
        // With no action, a tap is ignored.
        if (TextUtils.isEmpty(cardData.action)) {
            return;
        }
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(cardData.log_meta)) {
            values.put("logMeta", cardData.log_meta);
        }
        if (!TextUtils.isEmpty(cardData.impId)) {
            values.put("impid", cardData.impId);
        }
        values.put("itemid", cardData.id);

        // Each handled action starts its screen and then reports a named event; unknown actions do
        // nothing.
        if ("explore".equals(cardData.action)) {
            Intent intent = new Intent(getContext4(), CategoryChannelListActivity.class);
            getContext4().startActivity(intent);
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "cardToExplore");
        } else if ("group".equals(cardData.action)) {
            // getContext4 must return an Activity for this cast.
            GroupCreateActivity.launchForCreate((Activity) getContext4(), null, 0);
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "cardToGroup");
        } else if ("browser".equals(cardData.action)) {
            // An empty actionParam skips the page but still reports cardToBrowser.
            if (!TextUtils.isEmpty(cardData.actionParam)) {
                // open browser
                Context context = getContext4();
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", cardData.actionParam);
                intent.putExtra("logmeta", cardData.log_meta);
                intent.putExtra("impid", cardData.impId);
                context.startActivity(intent);
            }
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "cardToBrowser");
        } else if (TextUtils.equals("audio-album", cardData.action)) {
            // listener must have been set by bind, because its source type goes into the report
            // element.
            MediaReportElement mediaReportElement = MediaReportFactory2.createReportElement(cardData, String.valueOf(listener.refreshData.sourceType));
            // The player opens only when both albumid and trackid are non-zero. For example,
            // albumid 5 with trackid 0 goes to the album detail page for cardData.id instead.
            if (cardData.albumid != 0L && cardData.trackid != 0L) {
                // This uses itemView's context, which must be an Activity, and passes the paid
                // flag, order number and media report element along.
                XimaPlayerHelper.getInstance().openAlbum((Activity) itemView.getContext(), true, cardData.albumid,
                        cardData.isPaid, cardData.trackid, cardData.orderNo,
                        0, cardData.id, "album", null, mediaReportElement);
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "cardToXimaAudioDetail");
            } else {
                XimaRouterActivity.launchToAlbumDetailPage(itemView.getContext(), cardData.id, "album", cardData, null, mediaReportElement);
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "cardToXimaAlbumDetail");
            }
        } else if ("bottom_tab".equals(cardData.action)) {
            // The tab switches only when the host is NavibarHomeActivity and tabId maps to a tab
            // other than NONE; otherwise nothing happens and nothing is reported.
            if (getContext4() instanceof NavibarHomeActivity && !TextUtils.isEmpty(cardData.tabId) && BottomTabType.fromString(cardData.tabId) != BottomTabType.NONE) {
                ((NavibarHomeActivity) getContext4()).switchToBottomTabWith(BottomTabType.fromString(cardData.tabId));
                AnalyticsReporter.reportCardToBottomTab(cardData.tabId);
            }
        } else if ("micro_talk".equals(cardData.action)) {
            // Starts the talk feed from the application context by talkId, with no analytics
            // event.
            TalkFeedActivity.launch(ContextHolder4.getContext(), cardData.talkId);
        }
    }

    @Override
    public void bind(FunctionCard data, AdvertisementCardDelegate listener) {
        // Both fields are stored before bindData, so taps after bind can read listener.
        this.cardData = data;
        this.listener = listener;
        bindData();
        if (TextUtils.isEmpty(cardData.action)) {
            return;
        }
        if ("explore".equals(cardData.action)) {
        } else if ("group".equals(cardData.action)) {
        } else if ("browser".equals(cardData.action)) {
        }
    }

    /**
     * The same four-way choice as the card view, with colours read through getResources3.
     */
    public void applyTitleColor(TextView titleView, boolean isVisited) {
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        if (isVisited) {
            if (isNightMode) {
                titleView.setTextColor(getResources3().getColor(R.color.content_text_readed_nt));
            } else {
                titleView.setTextColor(getResources3().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNightMode) {
                titleView.setTextColor(getResources3().getColor(R.color.content_text_nt));
            } else {
                titleView.setTextColor(getResources3().getColor(R.color.content_text));
            }
        }
    }
}
