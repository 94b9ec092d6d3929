/*
 * Shows one comic album as a collapsing header, a content area and a bottom bar. The content area
 * moves from a loading placeholder to either chapter pages or an empty or error state, and the
 * bottom bar holds the favorite and continue-reading buttons. Builder packs the album and its
 * options into an intent. onCreate turns that intent into a RefreshModule, gets the injected
 * ComicDetailPagePresenter through ComponentHolder, binds itself as the presenter's view and then
 * builds the views. The presenter then drives the screen through onLoading, onErrorOrEmpty,
 * setComicDetail, setFavoriteBtn and the reading-history setters. Resume and pause timestamps add
 * up the time spent on the page.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppBarOffsetListener;
import unnamed.CardClickReporter;
import unnamed.ChildFragmentHostFragment;
import unnamed.ComicAlbumDetailComponent;
import unnamed.ComicAlbumHeaderFragment;
import unnamed.ComicChapterPresenter;
import unnamed.CommentController;
import unnamed.ComicStatistics;
import unnamed.ComicViewPagerFragment;
import unnamed.ComponentHolder;
import unnamed.EmptyStateFragment;
import unnamed.LoadingPlaceholderFragment;
import unnamed.LogUtils3;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.RefreshModule;
import unnamed.ResourceUtil;
import unnamed.SystemBarUtil2;


public class ComicAlbumDetailActivity extends HipuBaseAppCompatActivity
        implements IPresenter.IView,
        View.OnClickListener,
        CommentController.SendFinishListener,
        ComicChapterPresenter.ReadingHistoryListener {

    /**
     * Read from the "title" extra in buildDetailComponent; Builder.start never writes that extra.
     */
    public String title;
    /**
     * Milliseconds summed over the periods between onResume and onPause.
     */
    public long readingDuration;
    /**
     * Wall-clock milliseconds at the latest onResume; onPause and recordReadingTime measure from
     * it.
     */
    public long resumeTime;

    public ComicDetailPagePresenter presenter;
    public ComicAlbumDetailComponent detailComponent;
    /**
     * Set by the app bar offset listener and returned from useBlackStatusBarTextColorInDayMode.
     */
    public boolean useBlackStatusBarText; //  status bar text color in day mode.

    public YdImageView backButton;
    public Toolbar toolbar;
    public YdTextView titleView;
    public ConstraintLayout bottomContainer;
    public TextWithImageView favoriteButton;
    public TextWithImageView historyButton;
    public YdFrameLayout headerLayout;
    public AppBarLayout appBar;

    public View favoriteFrameLayout;
    public View favoriteProgress;
    public ChildFragmentHostFragment headerFragment;
    public ChildFragmentHostFragment contentFragment;

    public LoadingPlaceholderFragment loadingFragment;
    public EmptyStateFragment emptyFragment;
    /**
     * First taken from the intent, then replaced by each setComicDetail call; onClick checks it
     * for null before toggling the favorite.
     */
    public ComicAlbum album;
    /**
     * Read from the intent and passed to every pager fragment that showContentFragment creates.
     */
    public boolean detailSetDefault = false;

    // 用于启动该界面的构造器
    public static final class Builder {
        public Context context;
        public ComicAlbum album;
        public boolean detailSetDefault = false;
        /**
         * There is no setter, so start always sends -1, the same default that buildDetailComponent
         * uses when it reads the extra.
         */
        public int forceChapterOrderNum = -1;
        /**
         * Sent as an int, with true becoming 1 and false becoming 0.
         */
        public boolean sourceType;
        public boolean logEnabled;
        /**
         * Used with impressionPosition only in the click report, which is sent only when
         * logEnabled is true.
         */
        public int logPosition = -1;
        public int impressionPosition;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAlbum(ComicAlbum album) {
            this.album = album;
            return this;
        }

        public Builder setSourceType(boolean sourceType) {
            this.sourceType = sourceType;
            return this;
        }


        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }


        public Builder setDetailSetDefault(boolean detailSetDefault) {
            this.detailSetDefault = detailSetDefault;
            return this;
        }


        public Builder setLogPosition(int logPosition) {
            this.logPosition = logPosition;
            return this;
        }


        public Builder setImpressionPosition(int impressionPosition) {
            this.impressionPosition = impressionPosition;
            return this;
        }


       // 调用此处，开启activity
        public void start() {
            // The click report is sent before the activity is started.
            if (logEnabled) {
                CardClickReporter.getInstance().reportComicAlbumClick(
                        4, 8, album, impressionPosition, logPosition);
            }
            Intent intent = new Intent(context, ComicAlbumDetailActivity.class);
            intent.putExtra("comic_album", album);
            intent.putExtra("comic_detail_set_default", detailSetDefault);
            intent.putExtra("comic_force_chapter_order_num", forceChapterOrderNum);
            intent.putExtra("source_type", sourceType ? 1 : 0);
            context.startActivity(intent);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so presenter exists before any view setup. If
        // buildDetailComponent fails, the null it returns is what goes to ComponentHolder.
        this.initDetailComponent(this.buildDetailComponent(getIntent()));
        allowSetStatusBar = false;

        setContentView(R.layout.comic_detail_layout);

        // initToolbar must come after initAppBar, because it changes headerLayout's layout params
        // and initAppBar is where headerLayout is found.
        initBottomBar();
        initAppBar();
        initToolbar();
        initContent();

        ComicStatistics.report(this, "pageComicDetail");
    }

    // 计算读了多久的
    public final void recordReadingTime() {
        // Applies only when mSourceType is 1. It adds the time since resumeTime, e.g. resumed at
        // 1000 and destroyed at 4000 adds 3000, and then moves resumeTime to now.
        if (mSourceType == 1) {
            long now = System.currentTimeMillis();
            readingDuration += now - resumeTime;
            resumeTime = now;
            readingDuration = 0;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts a new timing period, which onPause closes.
        this.resumeTime = System.currentTimeMillis();

        CardClickReporter
                .getInstance()
                .addPage(8);
    }

    // 获取当前内容页的页面id
    public final int getCurrentPageEnumId() {
        // Asks the visible pager page for its id only when the content fragment is the pager and
        // that page provides one. While the loading or empty fragment is shown, contentFragment is
        // not what is displayed, and before the first album it is null, which returns 0.
        if (contentFragment instanceof ComicViewPagerFragment &&
                ((ComicViewPagerFragment) contentFragment).getCurrentFragment() instanceof PageEnumProvider) {
            return ((PageEnumProvider) ((ComicViewPagerFragment) contentFragment).getCurrentFragment()).getPageEnumId();
        } else { // if PageType is not reconizable, use default;
            return 0;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Adds this visible period; e.g. resumed at 10000 and paused at 25000 adds 15000.
        readingDuration += System.currentTimeMillis() - resumeTime;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }


    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return false;
    }

   // 设置底部得按钮

    public void setFavoriteAndContinueToReadBtnEnable(boolean enable) {
        // GONE rather than INVISIBLE, so the bar takes no space while hidden; initBottomBar starts
        // it hidden.
        if (enable) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    // bind the favorite button to the status of collection

    public void setFavoriteBtn(boolean add) {
        if (add) {
            // add chooses between the favorited and not-favorited icon, label and text colour,
            // each in a night or a day variant.
            favoriteButton.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_favorite_nt : R.drawable.comic_favorite);
            favoriteButton.setText(R.string.comic_favorit);
            favoriteButton.setTextColor(NightModePrefs.getInstance().isNightMode() ? ResourceUtil.getColor(R.color.subTitle_dark_text_nt) : ResourceUtil.getColor(R.color.subTitle_dark_text));
        } else {
            favoriteButton.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_unfavorite_nt : R.drawable.comic_unfavorite);
            favoriteButton.setText(R.string.comic_unfavorite);
            favoriteButton.setTextColor(NightModePrefs.getInstance().isNightMode() ? ResourceUtil.getColor(R.color.summary_text_nt) : ResourceUtil.getColor(R.color.summary_text));
        }

        // Undoes what onClick did while the request was pending: shows the button, hides the
        // progress view and re-enables the frame.
        favoriteButton.setVisibility(View.VISIBLE);
        favoriteProgress.setVisibility(View.GONE);
        favoriteFrameLayout.setEnabled(true);

        // Keeps album.isLike in step with the button, so the next tap calls the opposite presenter
        // method.
        album.isLike = add;
    }

     // update the reading history
    @Override
    public void updateCurrentReadingHistory(boolean checkInvalid, int chapterNum) {
        setReadingHistory(checkInvalid, chapterNum);
    }

   // 设置按钮的文字
    public void setReadingHistory(boolean checkInvalid, int chapterNum) {
        // When checkInvalid is true, chapterNum is placed into the comic_continue_to_read format
        // string; otherwise the no-history text is shown.
        if (checkInvalid) {
            historyButton.setText(String.format(ResourceUtil.getString(R.string.comic_continue_to_read), chapterNum));
        } else {
            historyButton.setText(R.string.comic_no_history);
        }
    }

     //Invoked when the data of current reading history has been removed and can't find in other place.
    public void setReadingHistoryRemoved() {
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        historyButton.setImageResource(isNightMode ? R.drawable.comic_detail_removed_nt : R.drawable.comic_detail_removed);
        historyButton.setText(ResourceUtil.getString(R.string.comic_is_removed));
        historyButton.setBackgroundColor(ResourceUtil.getColor(isNightMode ? R.color.divider_wide_bg_nt : R.color.divider_wide_bg));
        historyButton.setTextColor(ResourceUtil.getColor(isNightMode ? R.color.divider_dark_bg_nt : R.color.divider_dark_bg));
        // With no listener, tapping the history button does nothing. Its icon and colours are
        // picked for the night mode in effect at this call.
        historyButton.setOnClickListener(null);
    }

 // 显示错误的页面
    public void onErrorOrEmpty(boolean isServerError) {
        // The empty fragment replaces whatever is in the content container, including any chapter
        // pages.
        showFragment(emptyFragment);
        if (isServerError) {
            emptyFragment.showError();
        } else {
            emptyFragment.showEmpty();
        }
    }

  // 展示加载中的页面
    public void onLoading() {
        showFragment(loadingFragment);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id == R.id.comic_favorite) {
            if (album != null) {
                // update the status immediately
                favoriteFrameLayout.setEnabled(false);
                favoriteButton.setVisibility(View.GONE);
                favoriteProgress.setVisibility(View.VISIBLE);
                // album.isLike decides the direction: a liked album is removed from favorites, any
                // other is added.
                if (album.isLike) {
                    presenter.removeFavorite();
                } else {
                    presenter.addFavorite();
                }
            }
        } else if (id == R.id.comic_history) {
            // Passes the page id of the visible pager page, or 0 when no such page is shown.
            presenter.openReaderAtPage(getCurrentPageEnumId());
        }
    }

    // 初始化title界面
    public final void initToolbar() {
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        // Starts with the light tint that the app bar listener also uses for every fraction other
        // than 0.
        backButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        // title was filled from the intent in buildDetailComponent, which runs earlier in
        // onCreate.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Where the status bar is supported, the toolbar grows by the bar height and the header
        // moves down by the same amount. For example, a 56 px toolbar under a 24 px bar becomes 80
        // px, and the header gains 24 px of top margin.
        if (SystemBarUtil2.isStatusBarSupported()) {
            int statusBarHeight = SystemBarUtil2.getStatusBarHeight();
            CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarParams.height += statusBarHeight;
            toolbar.setLayoutParams(toolbarParams);
            CollapsingToolbarLayout.LayoutParams headerParams = (CollapsingToolbarLayout.LayoutParams) headerLayout.getLayoutParams();
            headerParams.topMargin += statusBarHeight;
            headerLayout.setLayoutParams(headerParams);
        }
    }

   // 初始化底部按钮
    public final void initBottomBar() {
        bottomContainer = findViewById(R.id.bottom_container);

        favoriteButton = findViewById(R.id.comic_favorite);
        favoriteButton.setOnClickListener(this);
        favoriteButton.getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        favoriteFrameLayout = findViewById(R.id.comic_favorite_frame_layout);
        favoriteProgress = findViewById(R.id.favorite_progress);

        historyButton = findViewById(R.id.comic_history);
        historyButton.setOnClickListener(this);
        historyButton.getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        // The bar stays hidden until setFavoriteAndContinueToReadBtnEnable(true) is called.
        setFavoriteAndContinueToReadBtnEnable(false);
    }

    //设置活动标题栏
    public final void initAppBar() {
        headerLayout = findViewById(R.id.headerLayout);
        appBar = findViewById(R.id.appBarLayout);
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onFractionChanged(float fraction) {
                // The header view's alpha follows fraction directly.
                if (headerFragment != null && headerFragment.getView() != null) {
                    headerFragment.getView().setAlpha(fraction);
                }
                // At fraction 0, once a header exists, the title shows, the flag for black status
                // bar text is set and the back icon gets a grey tint. Every other value hides the
                // title, clears the flag and restores the light tint.
                if (fraction == 0 && headerFragment != null) {
                    titleView.setVisibility(View.VISIBLE);
                    useBlackStatusBarText = true;
                    setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
                    backButton.setColorFilter(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.black_919191 : R.color.gray_5a5a5a));
                } else {
                    titleView.setVisibility(View.INVISIBLE);
                    useBlackStatusBarText = false;
                    setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
                    backButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
                }
            }
        });
    }


   // 初始化内容区域
    public final void initContent() {
        // Both state fragments are created once here and reused for every switch to loading or
        // error.
        loadingFragment = LoadingPlaceholderFragment.newInstance();
        emptyFragment = EmptyStateFragment.newInstance();
        emptyFragment.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //  loading
                // Retry switches back to the loading fragment before asking the presenter to load
                // again.
                onLoading();
                presenter.loadAlbum();
            }
        });

        // Uses add, not replace, because the container starts empty; later switches go through
        // showFragment. commitAllowingStateLoss lets the commit happen even after state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, loadingFragment)
                .commitAllowingStateLoss();
    }

  // 初始化头部上层级Fragment
    public final void addHeaderFragment(ComicAlbum album) {
        headerFragment = ComicAlbumHeaderFragment.newInstance(album);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.header_container, headerFragment)
                .commitAllowingStateLoss();
    }
    // 替换内容区域的Fragment
    public final void showFragment(ChildFragmentHostFragment fragment) {
        // replace removes whatever fragments are in content_container before adding the given one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onSendFinish(Intent intentData) {
    }

    // 跳转动画
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling and sets the transition to no enter animation, with
        // the page sliding out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

   // 返回内容关联的界面
    public Context context() {
        return this;
    }

    public ComicAlbumDetailComponent getComicDetailPageComponent() {
        return detailComponent;
    }

    public ComicDetailPagePresenter getPagePresenter() {
        return presenter;
    }

    public final RefreshModule buildDetailComponent(Intent intent) {
        // If the album extra is missing, reading docid throws, and the catch turns that into a
        // null module.
        album = (ComicAlbum) intent.getSerializableExtra("comic_album");
        int comicSourceType = intent.getIntExtra("source_type", 0);
        // -1 is the default when the extra is absent, matching Builder's default.
        int comicForceChapterOrderNum = intent.getIntExtra("comic_force_chapter_order_num", -1);
        try {
            RefreshData refreshData = RefreshData.fromComicDetail(((Card) album).docid, comicSourceType, comicForceChapterOrderNum);
            // These two extras are read only when RefreshData creation succeeds.
            detailSetDefault = intent.getBooleanExtra("comic_detail_set_default", false);
            title = intent.getStringExtra("title");
            return new RefreshModule(refreshData, this);
        } catch (Exception e) {
            LogUtils3.logException(e);
            return null;
        }
    }

    public final void initDetailComponent(RefreshModule refreshModule) {
        // Injection fills presenter, so adding the lifecycle observer and calling bindView must
        // come after it.
        detailComponent = ComponentHolder.getInstance().getComponent51(refreshModule);
        detailComponent.inject(this);
        getLifecycle().addObserver(presenter);
        presenter.bindView(this);
    }

    public void setComicDetail(ComicAlbum album) {
        // copy some fields from old album to new album
        if (this.album != null) {
            album.groupFromId = this.album.groupFromId;
            album.groupId = this.album.groupId;
            album.channelFromId = this.album.channelFromId;
            album.channelId = this.album.channelId;
            album.impId = this.album.impId;
            album.pageId = this.album.pageId;
        }
        titleView.setText(album.title);

        this.album = album;
        // The favorite button now follows the loaded album's isLike.
        setFavoriteBtn(this.album.isLike);

        // Header and content fragments are created only once album data has arrived.
        addHeaderFragment(album);
        showContentFragment(album);
    }

     // 启动内容界面
    public final void showContentFragment(ComicAlbum album) {
        // Each call creates a new pager, which also becomes contentFragment for
        // getCurrentPageEnumId.
        contentFragment = ComicViewPagerFragment.newInstanceForAlbum(album, detailSetDefault);
        showFragment(contentFragment);
    }

  // 销毁的时候计算阅读的时长


    @Override
    public void onDestroy() {
        super.onDestroy();
        // recordReadingTime runs after the base class's onDestroy.
        recordReadingTime();
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        // false until the app bar listener first reports fraction 0 with a header present.
        return useBlackStatusBarText;
    }

    @Override
    public int getPageEnumId() {
        return 5027;
    }




}
