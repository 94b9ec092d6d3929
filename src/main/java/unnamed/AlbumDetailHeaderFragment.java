/*
 * Shows the header of an album detail screen (cover images, title, summary, source label, play
 * count, favorite count and a favorite button) and keeps the favorite state in step with the
 * server. Album data arrives in one of two ways: as a serialized event in the fragment arguments,
 * bound in onViewCreated, or later through onAlbumDataReceived; both paths end in bindAlbumData.
 * The favorite button calls like or dislike, sometimes behind a login prompt. Each successful
 * request changes subscribeCount by one, redraws the count text and posts a FavoriteChangedEvent
 * on the default EventBus, where this fragment is registered from onCreateView until onDestroy.
 * Request subscriptions are collected in a CompositeDisposable that onDestroy disposes.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.network.QueryMap;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.widgets.button.YdFavoriteButtonWithSolidBackground;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumDetailHeaderFragment extends ChildFragmentHostFragment implements AlbumDetailView {
    public YdConstraintLayout rootView;
    public YdImageView listenerIcon;
    public YdNetworkImageView coverImage;
    public YdNetworkImageView smallCoverImage;
    public View playNumberBackground;
    public YdLinearLayout playNumberLayout;
    public YdTextView playNumText;
    public YdTextView titleText;
    public YdTextView summaryText;
    public YdTextView sourceText;
    public YdTextView favoriteDescText;
    public YdFavoriteButtonWithSolidBackground favoriteButton;
    public YdRelativeLayout removedLayout;

    /**
     * Read in onCreateView; it is null when the fragment was created without arguments, and
     * onViewCreated then binds nothing.
     */
    public Bundle arguments;
    /**
     * Collects every like and dislike subscription. It is created in onCreateView and disposed in
     * onDestroy, so results that arrive after destruction are not delivered to the views.
     */
    public CompositeDisposable disposables;

    /**
     * Id of the bound album, set by bindAlbumData. It is the key sent by like and dislike and the
     * value incoming FavoriteChangedEvents are matched against.
     */
    public String docId;
    /**
     * Favorite count shown in favoriteDescText. It is seeded from the event and then moved by one
     * locally after each successful like or dislike, instead of being re-read from the server.
     */
    public long subscribeCount;

    /**
     * For the header to show data at creation, args should hold the album data as a Serializable
     * under the key "event", which onViewCreated reads.
     */
    public static AlbumDetailHeaderFragment newInstance(Bundle args) {
        AlbumDetailHeaderFragment fragment = new AlbumDetailHeaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAlbumDataReceived(XimaAlbumDetailGetDataEvent event) {
        setEvent(event);
    }

    public void setEvent(XimaAlbumDetailGetDataEvent event) {
        bindAlbumData(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run before onViewCreated and before any event delivery, since both write
        // to the views it looks up. The registration check matters because onCreateView runs again
        // on the same instance when its view is recreated, and EventBus rejects a second
        // registration.
        View view = inflateView(inflater, container, R.layout.fragment_album_detail_free_header);
        arguments = getArguments();
        disposables = new CompositeDisposable();
        bindViews(view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposables is only created in onCreateView, so this relies on a view having been
        // created before the fragment is destroyed.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        // Only changes for the album shown here are applied; events for other doc ids are ignored.
        // The count is copied from the event rather than adjusted, so receiving the same event
        // twice leaves it unchanged.
        if (event instanceof FavoriteChangedEvent) {
            FavoriteChangedEvent event1 = (FavoriteChangedEvent) event;
            if (TextUtils.equals(docId, event1.docId)) {
                favoriteButton.setSelected(event1.isFavorite);
                subscribeCount = event1.favoriteCount;
                updateFavoriteCount();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Where content is drawn under the status bar, the header grows by the bar's height and
        // the small cover moves down by the same amount to stay clear of it; e.g. a 200px root
        // with a 24px bar becomes 224px. The casts require the root's parent to be a FrameLayout
        // and the small cover to sit in a ConstraintLayout.
        if (StatusBarUtils.isStatusBarSupported()) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight();
            FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            rootParams.height += statusBarHeight;
            rootView.setLayoutParams(rootParams);

            ConstraintLayout.LayoutParams listenerParams = (ConstraintLayout.LayoutParams) smallCoverImage.getLayoutParams();
            listenerParams.topMargin += statusBarHeight;
            smallCoverImage.setLayoutParams(listenerParams);
        }
        // Binding after the status bar adjustment means the first data shown already uses the
        // final layout. A missing "event" entry yields null, which bindAlbumData ignores.
        if (arguments != null) {
            XimaAlbumDetailGetDataEvent event = (XimaAlbumDetailGetDataEvent) arguments.getSerializable("event");
            bindAlbumData(event);
        }
    }

    public final void bindAlbumData(XimaAlbumDetailGetDataEvent event) {
        if (event == null) {
            return;
        }
        docId = event.docId;
        // An empty source, or one equal (ignoring case) to the default provider key, is shown as a
        // fixed display label; any other source is shown as given after the "content from" prefix.
        String source = TextUtils.isEmpty(event.source) || "ximalaya".equalsIgnoreCase(event.source) ? "喜马拉雅FM" : event.source;
        sourceText.setText("内容来自" + source);
        titleText.setText(event.title);
        // The summary's line limit depends on how many lines the title takes, which is only known
        // after layout, so the check is posted to run after the title is measured. A title that
        // wraps, or one with no layout yet, limits the summary to one line; a one-line title
        // allows three. A placeholder is shown when the summary is empty.
        titleText.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = titleText.getLayout();
                if (layout == null || layout.getLineCount() > 1) {
                    summaryText.setSingleLine(true);
                } else {
                    summaryText.setSingleLine(false);
                    summaryText.setMaxLines(3);
                }
                summaryText.setText(TextUtils.isEmpty(event.summary) ? "专辑暂无简介" : event.summary);
            }
        });

        // Both covers load from the same image URL; only the large one is given an explicit size.
        coverImage.setFallbackUrl2(event.coverImage).setSize(60, 24).build();
        smallCoverImage.setFallbackUrl2(event.coverImage).build();

        long playTimes = event.playTimes;
        // A play count of zero or less hides the count and its gradient backdrop rather than
        // showing 0.
        if (playTimes <= 0) {
            playNumberBackground.setVisibility(View.GONE);
            playNumberLayout.setVisibility(View.GONE);
        } else {
            playNumText.setText(CountFormatter.formatCount(playTimes));
            playNumberBackground.setVisibility(View.VISIBLE);
            playNumberLayout.setVisibility(View.VISIBLE);
        }
        // Replaces any locally adjusted count with the event's value.
        subscribeCount = event.subscribeCount;
        updateFavoriteCount();
        // A removed album shows the removed notice instead of the favorite button. INVISIBLE keeps
        // the space of the hidden view in the layout.
        if (event.removed) {
            removedLayout.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.INVISIBLE);
        } else {
            removedLayout.setVisibility(View.INVISIBLE);
            favoriteButton.setVisibility(View.VISIBLE);
            favoriteButton.setSelected(event.isLike);
            // An album that is bought but not yet favorited is favorited automatically with the
            // same request a tap sends, but without putting the button into progress first.
            if (!event.isLike && event.isBought) {
                like();
            }
        }
    }

    public final void bindViews(View view) {
        listenerIcon = view.findViewById(R.id.listenerIcon);
        // Tints the icon white whatever the colors of its drawable.
        listenerIcon.setColorFilter(Color.WHITE);
        rootView = view.findViewById(R.id.rootView);
        coverImage = view.findViewById(R.id.coverImage);
        smallCoverImage = view.findViewById(R.id.smallCoverImage);
        playNumberLayout = view.findViewById(R.id.playNumberLayout);
        playNumberBackground = view.findViewById(R.id.play_number_gradient_background);
        playNumText = view.findViewById(R.id.playNum);
        YdImageView recordImage = view.findViewById(R.id.recordImage);
        titleText = view.findViewById(R.id.title);
        summaryText = view.findViewById(R.id.summary);
        sourceText = view.findViewById(R.id.source);
        favoriteDescText = view.findViewById(R.id.favoriteDesc);
        favoriteButton = view.findViewById(R.id.favoriteButton);
        // Each button state maps to one request: a tap while selected removes the favorite, and a
        // tap while unselected adds it. When the login tip is due, the request waits for the login
        // result; a cancelled login sends nothing and leaves the button as it was.
        favoriteButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(final View view) {
                if (PopupTipsManager.getInstance().shouldShowFavoriteLoginTip()) {
                    ComponentRegistry.get(LoginService.class).login(view.getContext(), new SimpleIntentCallback() {
                        @Override
                        public void onIntent(Intent intent) {
                            // Progress is shown before the request is sent. Both requests' error
                            // handlers call showContent to restore the button, and their success
                            // handlers toggle it.
                            favoriteButton.showProgress();
                            dislike();
                            EventBus.getDefault().post(new LoginSuccessEvent());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, -1, NormalLoginPosition.XIMA_FAVORITE_LOGIN);

                    // The tip is marked shown as soon as the login flow starts, whatever its
                    // outcome, so the next tap goes straight to the request.
                    PopupTipsManager.getInstance().markNewsActivityLoginTipShown();
                } else {
                    favoriteButton.showProgress();
                    dislike();
                }
            }

            @Override
            public void onClickInUnSelectedState(final View view) {
                if (PopupTipsManager.getInstance().shouldShowFavoriteLoginTip()) {
                    ComponentRegistry.get(LoginService.class).login(view.getContext(), new SimpleIntentCallback() {
                        @Override
                        public void onIntent(Intent intent) {
                            favoriteButton.showProgress();
                            like();
                            EventBus.getDefault().post(new LoginSuccessEvent());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, -1, NormalLoginPosition.XIMA_FAVORITE_LOGIN);

                    PopupTipsManager.getInstance().markNewsActivityLoginTipShown();
                } else {
                    favoriteButton.showProgress();
                    like();
                }
            }
        });

        removedLayout = view.findViewById(R.id.removedLayout);
    }

    /**
     * Adds the album to favorites. On success the button flips, the count rises by one (9 becomes
     * 10), and a FavoriteChangedEvent with the new count and the response uid is posted before the
     * text is redrawn. On failure the button is restored, and only ApiException codes reach the
     * shared error handler.
     */
    public final void like() {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("type", "doc")
                .putSafety("docid", docId);

        ApiClient.create(MallApiService.class)
                .fetchLikedNews(queryMap)
                .compose(RxTransformers.<LikeDocBean>applySchedulers())
                .compose(RxTransformers.<LikeDocBean>handleResponse())
                .subscribe(new Observer<LikeDocBean>() {
                    @Override
                    public void onError(Throwable e) {
                        favoriteButton.showContent();
                        if (e instanceof ApiException) {
                            ErrorHandler.handleError(getContext(), ((ApiException) e).errorCode);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription here lets onDestroy stop delivery if the
                        // fragment goes away before the response arrives.
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(LikeDocBean likeDocBean) {
                        favoriteButton.toggle();
                        subscribeCount++;
                        EventBus.getDefault().post(new FavoriteChangedEvent(docId, true, subscribeCount, likeDocBean.uid));
                        updateFavoriteCount();
                    }
                });
    }

    /**
     * Removes the favorite by sending the single id under the "docids" key. On success the button
     * flips, the local favorite record is deleted, the count drops by one and an event with a null
     * uid is posted. A failure shows the exception message as a short toast.
     */
    public final void dislike() {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("docids", docId);

        ApiClient.create(MallApiService.class)
                .fetchDislikeNews(queryMap)
                .compose(RxTransformers.<DislikeNewsBean>applySchedulers())
                .compose(RxTransformers.<DislikeNewsBean>handleResponse())
                .subscribe(new Observer<DislikeNewsBean>() {
                    @Override
                    public void onError(Throwable e) {
                        favoriteButton.showContent();
                        ToastUtil2.show(getContext(), e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(DislikeNewsBean likeDocBean) {
                        favoriteButton.toggle();
                        FavoriteDao2.removeFavorite(docId, false);
                        subscribeCount--;
                        EventBus.getDefault().post(new FavoriteChangedEvent(docId, false, subscribeCount, null));
                        updateFavoriteCount();
                    }
                });
    }

    /**
     * A count of zero or less hides the text, so a dislike that takes 1 down to 0 removes it.
     * Otherwise the formatted count is set in bold through HTML inside the "N people have
     * favorited" sentence.
     */
    public final void updateFavoriteCount() {
        if (subscribeCount <= 0) {
            favoriteDescText.setVisibility(View.GONE);
        } else {
            String countStr = CountFormatter.formatCount(subscribeCount);
            favoriteDescText.setText(Html.fromHtml("已有 <strong>" + countStr + "</strong> 人收藏"));
            favoriteDescText.setVisibility(View.VISIBLE);
        }
    }
}
