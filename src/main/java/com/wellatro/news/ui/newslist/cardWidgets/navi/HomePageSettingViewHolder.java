/*
 * Shows a news-list card that asks the user to set the home page, or, for the special card id
 * "-999" with the HomeSettingState experiment on, a card that only needs closing. bind copies the
 * card's id and groupFromId and decides isHomePageSet, which then steers every later step: what
 * the button does, whether statistics are sent and whether the holder registers on EventBus. A
 * button tap in the normal mode starts a set-home request, shows the spinner and arms a 10 s
 * timeout; success removes the card, and completion, error or timeout put the tip back. onAttach
 * and onDetach pair up EventBus registration, subscription clearing and timeout cancelling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActionPresenter;
import unnamed.ClickThrottle2;
import unnamed.ComicAlbumSource;
import unnamed.DateUtils;
import unnamed.DefaultEvent2;
import unnamed.DeleteCardUseCase2;
import unnamed.ExperimentManager;
import unnamed.HomePageSettingRequest;
import unnamed.HomeSettingState;
import unnamed.HomepageSettingPref;
import unnamed.NewsListAdapter2;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;
import unnamed.UserPreferences;

/**
 * 首页设置引导卡
 */
public class HomePageSettingViewHolder extends BaseItemViewHolderWithExtraData<HomePageSettingCard, CardActionPresenter<HomePageSettingCard>>
        implements View.OnClickListener {

    public TextView titleView;
    public ImageView closeView;
    public FrameLayout buttonView;
    public TextView tipView;
    public ProgressBar progressBar;

    /**
     * Copied from the bound card in bind; both go with the set-home request, and cardId alone with
     * the close request.
     */
    public String cardId;
    public String groupFromId;
    /**
     * Set from the start of a set-home request until onComplete, onError, onDetach or the timeout
     * task clears it; a second button tap is ignored meanwhile.
     */
    public boolean requesting;
    /**
     * True only when the card id is "-999" and the experiment is enabled; then both button and
     * close icon just close the card locally, and reportEvent sends its events.
     */
    public boolean isHomePageSet;

    /**
     * The item view's handler, taken when a request starts; it stays null until the first request,
     * so onDetach uses it to tell whether there may be a timeout to cancel and a spinner to reset.
     */
    public Handler timeoutHandler;
    public Runnable timeoutTask;
    /**
     * Collects the request's Disposable via onSubscribe so onDetach can cancel an unfinished
     * request.
     */
    public CompositeDisposable disposables;

    public HomePageSettingViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_home_setting_card, CardActionPresenter.<HomePageSettingCard>create());
        // Views must be found before anything else touches them; the subscription container is
        // made right after.
        initViews();
        disposables = new CompositeDisposable();
    }

    public final void initViews() {
        titleView = (TextView) findView(R.id.title);
        closeView = (ImageView) findView(R.id.close);
        buttonView = (FrameLayout) findView(R.id.button);
        tipView = (TextView) findView(R.id.textView);
        progressBar = (ProgressBar) findView(R.id.progressbar);
        closeView.setOnClickListener(this);
        buttonView.setOnClickListener(this);
        // Posted when a set-home request starts and run 10 s later unless the request finishes or
        // onDetach removes it first. It puts the tip and spinner back and shows a retry toast.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                requesting = false;
                tipView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                ToastUtil.showToastIfNotEmpty("设置失败，请重试", true);
            }
        };
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // bind may already have registered this holder, so the check keeps registration to one.
        if (isHomePageSet && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reported on every attach, but reportEvent drops it unless isHomePageSet.
        reportEvent(2501);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A CompositeDisposable cannot be used again once disposed. Any Disposable added to it
        // later is disposed at once, so it is only cleared here.
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
        // Cancels a pending timeout and restores tip and spinner so a holder reused after
        // detaching does not show a stale spinner or a late failure toast.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
            requesting = false;
            tipView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Sent for every tap on either the button or the close icon, before the throttle and the
        // in-flight check.
        reportEvent(2502);
        switch (view.getId()) {
            case R.id.button:
                // Taps the throttle helper reports as rapid, given 500 ms, are dropped before
                // anything else.
                if (ClickThrottle2.isRapidClick(500L)) {
                    return;
                }
                if (requesting) {
                    return;
                }
                if (isHomePageSet) {
                    closeCard();
                } else {
                    requesting = true;
                    tipView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The same handler is used to post here and to remove the task in the
                    // callbacks and in onDetach.
                    timeoutHandler = itemView.getHandler();
                    // 10 * 1000 = 10000 ms before timeoutTask resets the card and shows the retry
                    // toast.
                    timeoutHandler.postDelayed(timeoutTask, 10 * 1000);
                    HomePageSettingRequest.setHomePage(cardId, groupFromId, new HomePageSettingRequest.RequestCallback() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onComplete() {
                            // Removing the timeout first keeps a finished request from later
                            // showing the failure toast.
                            timeoutHandler.removeCallbacks(timeoutTask);
                            requesting = false;
                            tipView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error path resets the card the same way as completion but shows
                            // no toast, unlike the timeout.
                            timeoutHandler.removeCallbacks(timeoutTask);
                            requesting = false;
                            tipView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onNext(EmptyBean emptyBean) {
                            // A successful response removes the card; requesting is reset by
                            // onComplete, not here.
                            removeCard();
                        }
                    });
                }
                break;
            case R.id.close:
                if (isHomePageSet) {
                    closeCard();
                } else {
                    // The card is removed only once the close request calls back onClose.
                    HomePageSettingRequest.requestClose(cardId, new HomePageSettingRequest.CloseListener() {
                        @Override
                        public void onClose() {
                            removeCard();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Deletes the card through DeleteCardUseCase2, then removes this row from the list when the
     * presenter is a NewsListAdapter2; with any other presenter only the delete happens.
     */
    public final void removeCard() {
        DeleteCardUseCase2.deleteCard2(item);
        ComicAlbumSource source = itemData.presenter;
        if (source instanceof NewsListAdapter2) {
            ((NewsListAdapter2) source).removeRow(itemView);
        }
    }

    /**
     * Calls hideLocationAuthorizeCard on the user preferences before removing the card.
     */
    public final void closeCard() {
        UserPreferences.getInstance().hideLocationAuthorizeCard();
        removeCard();
    }

    /**
     * Builds a statistics event with the given id and fixed position 17 and value 6513, and sends
     * it only in the isHomePageSet mode.
     */
    public final void reportEvent(int value) {
        if (isHomePageSet) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(value);
            builder.setPosition(17);
            builder.setValue(6513);
            builder.send();
        }
    }

    @Override
    public void bind(final HomePageSettingCard data, @Nullable AdvertisementCardDelegate actionContext) {
        super.bind(data, actionContext);
        titleView.setText(data.mTitle);
        tipView.setText(data.functionTips);
        cardId = data.id;
        groupFromId = data.groupFromId;
        // Example: id "-999" with the experiment enabled gives true; id "-999" with it disabled,
        // or any other id, gives false.
        isHomePageSet = TextUtils.equals(cardId, "-999") && ExperimentManager.getInstance().getExperiment(HomeSettingState.class).isEnabled();
        if (!isHomePageSet) {
            // In the normal mode, stores DateUtils.today() for this user under the card id.
            HomepageSettingPref.getInstance().putLongForUser(cardId, DateUtils.today());
        } else if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Gives the class a subscriber method, which EventBus needs for register to succeed; the
     * handler ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DefaultEvent2 data) {
    }
}
