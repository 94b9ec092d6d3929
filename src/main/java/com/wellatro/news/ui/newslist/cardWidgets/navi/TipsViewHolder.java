/*
 * Binds a home-page setting tip card and handles its close and action buttons. bind decides
 * isSpecialCard, which then controls EventBus registration, the statistics in reportAction and
 * both click branches. For ordinary cards, the action button swaps its text for a progress bar,
 * sets a 10-second timeout on the item view's handler and calls setHomePage. Success removes the
 * card; completion, error, the timeout or onDetach restore the button. removeCard deletes the card
 * data and asks the owning NewsListAdapter2 to drop the row.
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

import unnamed.CardActionPresenter;
import unnamed.ExperimentManager;
import unnamed.UserPreferences;
import unnamed.AdvertisementCardDelegate;
import unnamed.DefaultEvent2;
import unnamed.DateUtils;
import unnamed.DeleteCardUseCase2;
import unnamed.ToastUtil;
import unnamed.ClickThrottle2;
import unnamed.HomeSettingState;
import unnamed.HomePageSettingRequest;
import unnamed.StatisticsEvent;
import unnamed.ComicAlbumSource;
import unnamed.HomepageSettingPref;
import unnamed.NewsListAdapter2;

/**
 * Home-setting tip card with close and action buttons. When the id is "-999" and the
 * HomeSettingState experiment is enabled, the card is handled locally and reports statistics;
 * other cards go through HomePageSettingRequest.
 */
public class TipsViewHolder extends BaseItemViewHolderWithExtraData<HomePageSettingCard, CardActionPresenter<HomePageSettingCard>> implements
        View.OnClickListener {

    public TextView titleView;
    public ImageView closeButton;
    public FrameLayout actionButton;
    public TextView tipsTextView;
    public ProgressBar progressBar;
    /**
     * Collects the setHomePage subscriptions, so onDetach can cancel a request still in flight.
     */
    public CompositeDisposable disposables;

    public String cardId;
    public String groupFromId;
    /**
     * Set on each bind; true only for the "-999" card while the HomeSettingState experiment is
     * enabled.
     */
    public boolean isSpecialCard;
    /**
     * Blocks further action taps until completion, error, the timeout or onDetach resets it.
     */
    public boolean loading;

    /**
     * Taken from itemView at tap time and stays null until the first ordinary action tap, which is
     * why onDetach checks it.
     */
    public Handler handler;
    public Runnable timeoutRunnable;

    public TipsViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_home_setting_card, CardActionPresenter.create());
        initViews();
        disposables = new CompositeDisposable();
    }

    public final void refreshHomeSetting() {
        // The special card makes no request: it hides the location authorization card and removes
        // itself.
        UserPreferences.getInstance().hideLocationAuthorizeCard();
        removeCard();
    }

    public final void initViews() {
        this.titleView = (TextView) findViewById(R.id.title);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.actionButton = (FrameLayout) findViewById(R.id.button);
        this.tipsTextView = (TextView) findViewById(R.id.textView);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        // 请求超时后恢复按钮状态并提示
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                loading = false;
                tipsTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                ToastUtil.showCustomToast("设置失败，请重试", true);
            }
        };
    }

    public void removeCard() {
        DeleteCardUseCase2.deleteCard2(item);
        // Only a NewsListAdapter2 presenter can drop the row; with any other presenter the card
        // data is deleted but the row stays.
        ComicAlbumSource adapter = itemData.presenter;
        if (adapter instanceof NewsListAdapter2) {
            ((NewsListAdapter2) adapter).removeRow(itemView);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Re-registers a special card that was unregistered in an earlier onDetach and is attached
        // again without a new bind.
        if (isSpecialCard && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // reportAction sends nothing unless isSpecialCard is set.
        reportAction(2501);
    }

    @Override
    public void onClick(View v) {
        // Reported before any branch, so throttled taps and taps during loading are also counted.
        reportAction(2502);
        switch (v.getId()) {
            case R.id.close:
                if (isSpecialCard) {
                    refreshHomeSetting();
                } else {
                    HomePageSettingRequest.requestClose(cardId, new HomePageSettingRequest.CloseListener() {
                        @Override
                        public void onClose() {
                            removeCard();
                        }
                    });
                }
                break;
            case R.id.button:
                // Taps within 500 ms of a previous one are ignored.
                if (ClickThrottle2.isRapidClick(500L)) {
                    return;
                }
                if (loading) {
                    return;
                }
                if (isSpecialCard) {
                    refreshHomeSetting();
                } else {
                    loading = true;
                    tipsTextView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    handler = itemView.getHandler();
                    // If neither onComplete nor onError arrives within 10000 ms, timeoutRunnable
                    // restores the button and shows a failure toast.
                    handler.postDelayed(timeoutRunnable, 10000);
                    HomePageSettingRequest.setHomePage(cardId, groupFromId, new HomePageSettingRequest.RequestCallback() {
                        @Override
                        public void onNext(EmptyBean emptyBean) {
                            // Removes the card on success; onComplete then cancels the timeout and
                            // restores the button.
                            removeCard();
                        }

                        @Override
                        public void onComplete() {
                            handler.removeCallbacks(timeoutRunnable);
                            loading = false;
                            tipsTextView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            handler.removeCallbacks(timeoutRunnable);
                            loading = false;
                            tipsTextView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Registering the subscription lets onDetach cancel it through
                            // disposables.clear().
                            disposables.add(disposable);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!disposables.isDisposed()) {
            // clear() disposes the current subscriptions but, unlike dispose(), leaves the
            // container usable for requests after the holder is attached again.
            disposables.clear();
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        // Resets the button so a reattached holder starts idle even if a request was cut off.
        loading = false;
        tipsTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DefaultEvent2 event) {
        if (isSpecialCard) {
            refreshHomeSetting();
        }
    }

    public final void reportAction(int actionId) {
        if (isSpecialCard) {
            new StatisticsEvent.EventBuilder(actionId).setSource(17).setPage(6513).report();
        }
    }

    @Override
    public void bind(HomePageSettingCard data, @Nullable AdvertisementCardDelegate dMgr) {
        super.bind(data, dMgr);
        titleView.setText(data.mTitle);
        tipsTextView.setText(data.functionTips);
        cardId = data.id;
        groupFromId = data.groupFromId;
        // Special only when the id is exactly "-999" and the experiment is enabled; otherwise the
        // card goes through HomePageSettingRequest.
        isSpecialCard = TextUtils.equals(cardId, "-999") && ExperimentManager.getInstance().getExperiment(HomeSettingState.class).isEnabled();
        if (!isSpecialCard) {
            // Ordinary cards record the current timestamp per user under their card id each time
            // they are bound.
            HomepageSettingPref.getInstance().putLongForUser(cardId, DateUtils.getTimestamp());
        } else if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
