/*
 * Shows the detail page of an audio album. onCreate reads intent extras into fields, including
 * three static play-position fields, adds the pager content fragment and registers on EventBus.
 * Each XimaAlbumDetailGetDataEvent for this album then chooses a paid or regular header fragment,
 * fills the title and pricing fields, and may start playback. The app bar's collapse fraction
 * drives the header fade, the icon tint, the title's visibility and the status bar text colour.
 * Back, share, play and buy clicks go through one listener, and foreground time is summed across
 * resume, pause and destroy.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.XimaPagerFragment;
import unnamed.LoginSuccessEvent;
import unnamed.ShareDialogFragment;
import unnamed.SystemBarUtil2;
import unnamed.IntentCallback;
import unnamed.AlbumDetailHeaderFragment;
import unnamed.ComponentRegistry;
import unnamed.AlbumDetailPayHeaderFragment;
import unnamed.PlayHistoryManager;
import unnamed.UserDataStore;
import unnamed.XimaPlayerHelper;
import unnamed.AlbumPriceDialog;
import unnamed.PaySourceActivityHolder;
import unnamed.CardClickReporter;
import unnamed.LoginService;
import unnamed.ChildFragmentHostFragment;
import unnamed.NightModePrefs;
import unnamed.StatisticsEvent;
import unnamed.AppBarOffsetListener;

public class XimaAlbumDetailActivity extends BaseRefreshPageActivity implements View.OnClickListener {
    /**
     * Keys for the Intent extras read in onCreate. The same Bundle is passed on to the fragments,
     * and EVENT is the key under which the received data event is stored in it.
     */
    public static final String ALBUM_ID    = "album_id";
    public static final String CTYPE       = "ctype";
    public static final String DOC_ID      = "docId";
    public static final String DOC_CARD = "doc_card";
    public static final String EVENT       = "event";
    public static final String  IS_AUTO_PLAY = "is_auto_play";
    public static final String REQUEST_START = "request_start";
    public static final String READY_TO_PLAY_TRACK_ID = "ready_to_play_track_id";

    /**
     * These three are static, so they are shared by every instance: opening a second album page
     * overwrites the values the first one set. They hold the track id and start order passed to
     * openAlbum when auto-playing.
     */
    public static String docId = "";
    public static int requestStart;
    public static long trackIdReadyToPlay = 1L;

    /**
     * Extra key whose boolean asks onCreate to take the start position from saved play history
     * instead of from the other extras.
     */
    public static final String PLAY_HISTORY = "play_history";

    public FrameLayout headerContainer;
    public ChildFragmentHostFragment headerFragment;
    public ChildFragmentHostFragment contentFragment;

    /**
     * The intent extras Bundle. It is handed to the content fragment and to each header fragment,
     * and it gains the EVENT entry before a header fragment is created.
     */
    public Bundle arguments;

    /**
     * resumeTimeMillis marks the start of the current foreground stretch. accumulatedTimeMillis
     * sums the closed stretches.
     */
    public long resumeTimeMillis;
    public long accumulatedTimeMillis;

    public Toolbar         toolbar;
    public AppBarLayout    appBarLayout;
    public YdImageView     backButton;
    public YdImageView     shareButton;
    public YdTextView      titleTextView;
    public YdFrameLayout   headerLayout;

    public YdRelativeLayout    playAlbumLayout;
    public YdTextView buyTextView;
    public YdLinearLayout      bottomLayout;
    public ImageView           playIcon;
    public ImageView           shadowView;
    public YdRelativeLayout    removedLayout;

    public boolean isPaid;
    public boolean autoPlay;
    public String cType;
    public Card mCard;
    /**
     * True while the collapsed-toolbar look is applied. useBlackStatusBarTextColorInDayMode
     * returns it.
     */
    public boolean statusBarTextBlack;
    /**
     * Stays null until the first data event sets it. Share, play and buy all parse it as a long.
     */
    public String albumId;
    public String albumTitle;

    // 用于分享
    public XimaAlbumDetailGetDataEvent getDataEvent;
    public int priceType;
    public String price;
    public MediaReportElement mediaReportElement;

    //按位置加载播放历史
    public final void restorePlayHistory() {
        // Looks up the history entry for the static docId. With no entry the defaults are track id
        // 1 and order 0; otherwise it uses the saved track and that track's order from the
        // manager.
        PlayHistory playHistory = PlayHistoryManager.getInstance().findHistoryByDocId(docId);
        if (playHistory == null) {
            trackIdReadyToPlay = 1;
            requestStart = 0;
        } else {
            trackIdReadyToPlay = playHistory.getHistoryAlbum().getTrackId();
            requestStart = PlayHistoryManager.getInstance().getTrackOrder(trackIdReadyToPlay);
        }
    }

    /**
     * 上报音乐专辑详情页点击/进入事件
     */
    public final void reportAlbumEvent() {
        // Nothing is sent until a data event has set albumId, so the first call that reports is
        // the one in onEventComming.
        if (!TextUtils.isEmpty(albumId)) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
            eventBuilder.setPageId(6026);
            eventBuilder.addParam("album_id", albumId);
            eventBuilder.setDocId(docId);
            eventBuilder.send();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnShare:
                if (getDataEvent == null) {
                    break;
                }
                // Builds a card just for sharing, with cType "album" and track order -1, from the
                // cached event. Long.parseLong needs albumId, which the same event set.
                XimaAudioCard card = new XimaAudioCard(Long.parseLong(albumId), 1L,
                        false, getDataEvent.docId,
                        false, getDataEvent.source, "");
                card.title = getDataEvent.title;
                card.summary = getDataEvent.summary;
                card.image = getDataEvent.coverImage;
                card.cType = "album";
                card.mTrackOrder = -1;
                ShareDialogFragment.ShareDialogBuilder shareDialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
                shareDialogBuilder.setShareDataAdapter(BaseCardShareDataAdapter.create(card, null));
                shareDialogBuilder.setSourceType(10);
                ShareDialogFragment.newInstance(shareDialogBuilder).show(getSupportFragmentManager(), null);

                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.setPageId(310);
                eventBuilder.setDocId(docId);
                eventBuilder.setActionName("share");
                eventBuilder.send();
                break;
            case R.id.rl_fm_album_play:
                // Plays the album from fixed start values (1L and 0) rather than from
                // trackIdReadyToPlay and requestStart, which the auto-play path uses.
                XimaPlayerHelper.getInstance().openAlbum(null, false, Long.parseLong(albumId), isPaid
                        , 1L, 0, 1, docId, cType, null, mediaReportElement);
                break;
            case R.id.txt_fm_album_buy:
                // Anonymous accounts log in first; payment then runs from the login callback. That
                // path also records this activity in PaySourceActivityHolder and posts a
                // LoginSuccessEvent on the default bus.
                if (UserDataStore.getInstance().getAccount().isAnonymous()) {
                    ComponentRegistry.get(LoginService.class).startLogin(view.getContext(), new IntentCallback() {

                        @Override
                        public void onIntent(Intent intent) {
                            PaySourceActivityHolder.getInstance().setActivity(XimaAlbumDetailActivity.this);
                            AlbumPriceDialog.payForAlbum(XimaAlbumDetailActivity.this,
                                    Long.valueOf(albumId).longValue(), albumTitle, priceType, price);
                            final LoginSuccessEvent event = new LoginSuccessEvent();
                            EventBus.getDefault().post(event);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }, -1, NormalLoginPosition.FM_PRE_PAY);
                } else {
                    AlbumPriceDialog.payForAlbum(this,
                            Long.valueOf(albumId).longValue(), albumTitle, priceType, price);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        backButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
        shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);
        shareButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
        headerLayout = findViewById(R.id.headerLayout);
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        titleTextView = findViewById(R.id.title);

        bottomLayout = findViewById(R.id.bottomLayout);
        buyTextView = findViewById(R.id.txt_fm_album_buy);
        playAlbumLayout = findViewById(R.id.rl_fm_album_play);
        buyTextView.setOnClickListener(this);
        playAlbumLayout.setOnClickListener(this);

        playIcon = findViewById(R.id.playIcon);
        shadowView = findViewById(R.id.shadow);
        removedLayout = findViewById(R.id.removedLayout);

        headerContainer = findViewById(R.id.header_container);

        // When the status bar is supported, the toolbar is made taller by the status bar height
        // and the header is pushed down by the same amount. Layout params are reassigned so the
        // change takes effect.
        if (SystemBarUtil2.isStatusBarSupported()) {
            //Toolbar和头部布局增加状态栏高度
            int statusBarHeight = SystemBarUtil2.getStatusBarHeight();
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.height += statusBarHeight;
            toolbar.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams headerLayoutParams = (CollapsingToolbarLayout.LayoutParams) headerLayout.getLayoutParams();
            headerLayoutParams.topMargin += statusBarHeight;
            headerLayout.setLayoutParams(headerLayoutParams);
        }

        // All later getString and getLong calls read from this Bundle.
        arguments = getIntent().getExtras();

        //从Intent里获得相关参数
        docId = arguments.getString(DOC_ID);
        cType = arguments.getString(CTYPE);
        mCard = (Card) arguments.getSerializable(DOC_CARD);
        autoPlay = arguments.getBoolean(XimaAlbumDetailActivity.IS_AUTO_PLAY);
        requestStart = arguments.getInt(XimaAlbumDetailActivity.REQUEST_START);
        trackIdReadyToPlay = arguments.getLong(XimaAlbumDetailActivity.READY_TO_PLAY_TRACK_ID);
        boolean isPlayHistory = arguments.getBoolean(PLAY_HISTORY);
        long intentAlbumId = arguments.getLong(XimaAlbumDetailActivity.ALBUM_ID);

        // If the player is already playing the album this page was opened for, auto-play is turned
        // off and the position comes from the current track. For example, with album 42 playing
        // and an intent for album 42 with auto-play on, nothing restarts and play history is
        // ignored. An album id of 0 skips this check.
        if (XimaPlayerHelper.getInstance().isPlaying() && intentAlbumId != 0) {
            Track currentTrack = (Track) XimaPlayerHelper.getInstance().getCurrentSound();
            if (currentTrack.getAlbum().getAlbumId() == intentAlbumId) {
                autoPlay = false;
                trackIdReadyToPlay = currentTrack.getDataId();
                requestStart = currentTrack.getOrderNum();
                isPlayHistory = false;
            }
        }

        // Runs after the currently-playing check, so a playing album cancels the history lookup by
        // clearing isPlayHistory.
        if (isPlayHistory) {
            restorePlayHistory();
        }

        // Without a card in the extras, a minimal one is built from docId and cType.
        if (mCard == null) {
            mCard = new Card();
            mCard.docid = docId;
            mCard.cType = cType;
        }
        mediaReportElement = (MediaReportElement) arguments.getSerializable("media_report_element");

        // The content fragment gets the Bundle before any data event exists. Header fragments are
        // added later, from onEventComming.
        contentFragment = XimaPagerFragment.newInstance(arguments);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_container, contentFragment)
                .commitAllowingStateLoss();

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            // Starts false so that the first callback applies one of the two looks even if
            // statusBarTextBlack already matches.
            public boolean hasReceivedOffset;

            @Override
            public void onFractionChanged(float fraction) {
                // The header's alpha follows the fraction directly, so at 0 the header container
                // is fully transparent.
                if (headerContainer != null && headerFragment != null) {
                    headerContainer.setAlpha(fraction);
                }

                // At fraction 0, with a header present, the title is shown, the back tint is
                // cleared and share turns gray. Every other fraction restores white icons and
                // hides the title. Each branch runs only when the look actually changes, or on the
                // first callback.
                if (fraction == 0 && headerFragment != null) {
                    if (!statusBarTextBlack || !hasReceivedOffset) {
                        titleTextView.setVisibility(View.VISIBLE);
                        backButton.clearColorFilter();
                        shareButton.setColorFilter(getResources().getColor(R.color.gray_5a5a5a));
                        statusBarTextBlack = true;
                        // statusBarTextBlack is set before this call, and it is the value
                        // useBlackStatusBarTextColorInDayMode returns.
                        XimaAlbumDetailActivity.this.setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
                    }
                } else {
                    if (statusBarTextBlack || !hasReceivedOffset) {
                        titleTextView.setVisibility(View.INVISIBLE);
                        backButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
                        shareButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
                        statusBarTextBlack = false;
                        XimaAlbumDetailActivity.this.setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
                    }
                }
                hasReceivedOffset = true;
            }
        });

        // The guard avoids a second registration on the default bus. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        long now = System.currentTimeMillis();
        // Adds the time since the last resume or pause mark. After onPause this covers only the
        // gap between pause and destroy, because onPause moves the mark to its own time.
        accumulatedTimeMillis += (now - resumeTimeMillis);
        if (mCard != null) {
            if (TextUtils.isEmpty(mCard.cType)) {
                mCard.cType = "album";
            }
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 处理专辑详情数据事件
     * 1. 加载对应的Header fragment
     * 2. 设置标题
     * 3. 上报并按需自动播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent iBaseEvent) {
        if (iBaseEvent instanceof XimaAlbumDetailGetDataEvent) {
            XimaAlbumDetailGetDataEvent event = (XimaAlbumDetailGetDataEvent) iBaseEvent;
            // While albumId is still empty, the first event is accepted whatever its album. After
            // that, events for other albums are dropped.
            if (!TextUtils.isEmpty(albumId) && !TextUtils.equals(albumId, event.albumId)) {
                //事件的albumId与自身的Id不同，丢弃
                return;
            }

            // Stored before a header fragment is created from arguments, so a new header starts
            // with the event in its Bundle.
            arguments.putSerializable(EVENT, event);

            boolean isPaid = event.isPaid;

            // The paid header is used only when the album is paid, its price type is not 1 and it
            // has not been bought. For example, isPaid true, priceType 2 and isBought false gives
            // the paid header with the bottom buy/play bar shown. If a header of the right type
            // already exists it is updated in place instead of being replaced.
            if (isPaid && event.priceType != 1 && !event.isBought) {
                //付费且未购买时显示付费头部
                if (headerFragment instanceof AlbumDetailPayHeaderFragment) {
                    ((AlbumDetailPayHeaderFragment) headerFragment).onAlbumDataReceived(event);
                } else {
                    headerFragment = AlbumDetailPayHeaderFragment.newInstance(arguments);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.header_container, headerFragment)
                            .commitAllowingStateLoss();
                }
                bottomLayout.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);
            } else {
                //否则显示普通头部
                if (headerFragment instanceof AlbumDetailHeaderFragment) {
                    ((AlbumDetailHeaderFragment) headerFragment).setEvent(event);
                } else {
                    headerFragment = AlbumDetailHeaderFragment.newInstance(arguments);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.header_container, headerFragment)
                            .commitAllowingStateLoss();
                }
                bottomLayout.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
            }

            // A removed album overrides the branch above: the removed notice and shadow show and
            // the bottom bar is hidden even for a paid header.
            if (event.removed) {
                shadowView.setVisibility(View.VISIBLE);
                removedLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }

            // Share is hidden for paid or removed albums. INVISIBLE keeps its space in the
            // toolbar.
            shareButton.setVisibility(event.isPaid || event.removed ? View.INVISIBLE : View.VISIBLE);
            titleTextView.setText(event.title);

            //填充用于播放的相关参数
            albumId = event.albumId;
            albumTitle = event.title;
            int totalCount = event.trackCount;
            this.isPaid = event.isPaid;

            priceType = event.priceType;
            price = event.price;
            getDataEvent = event;

            //上报音乐专辑点击/进入事件
            reportAlbumEvent();

            //自动播放
            if (autoPlay) {
                XimaPlayerHelper.getInstance().openAlbum(null, false, Long.parseLong(albumId), this.isPaid
                        , trackIdReadyToPlay, requestStart, 1, docId, "album", null, mediaReportElement);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the current foreground stretch and moves the mark to now. For example, a resume
        // at 1000 and a pause at 4000 add 3000.
        long now = System.currentTimeMillis();
        accumulatedTimeMillis += (now - resumeTimeMillis);
        resumeTimeMillis = now;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();

        // Night-mode colours are applied on every resume, so a mode change made while the page was
        // in the background shows up when it returns.
        if (NightModePrefs.getInstance().isNightMode()) {
            playIcon.setColorFilter(getResources().getColor(R.color.white_bfbfbf));
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.panel_bg_nt));
        } else {
            playIcon.clearColorFilter();
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.panel_bg));
        }


        // Sent on every resume, unlike reportAlbumEvent, which is sent per accepted data event.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
        eventBuilder.setPageId(310);
        eventBuilder.setDocId(docId);
        eventBuilder.send();

        CardClickReporter.getInstance().addPage(8);
    }

    @Override
    public int getPageEnumId() {
        return 302;
    }

    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        // Tracks the collapse state set by the app bar listener, not a fixed choice.
        return statusBarTextBlack;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }
}
