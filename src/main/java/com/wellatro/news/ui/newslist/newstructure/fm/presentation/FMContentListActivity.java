/*
 * Shows one FM station's content list under a collapsing header with a blurred cover background,
 * back and share buttons, and two subscribe buttons. launch packs the station id, cover URL and
 * name into the extras. onCreate inflates the layout, and initWidget then reads those extras to
 * add an FMContentListFragment, build the Channel used for subscribing and sharing, and load the
 * cover. Both subscribe buttons share one click listener and are updated together:
 * toggleSubscription runs a create or delete channel task, and onResume resyncs both buttons from
 * ChannelManager.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.ui.widgets.button.YdSubscribeButtonWithSolidBackground;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AppBarOffsetListener;
import unnamed.BitmapProcessor;
import unnamed.ChannelCreator;
import unnamed.ChannelDeleteTask;
import unnamed.ChannelManager;
import unnamed.ChannelTask;
import unnamed.ConnectivityUtil;
import unnamed.DeviceChecks;
import unnamed.FMContentListFragment;
import unnamed.ImageLoadListener4;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.SessionState;
import unnamed.ShareDialogFragment;
import unnamed.SystemBarUtil2;
import unnamed.TaskHolder;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * Shows the content list of an FM station.
 */
public class FMContentListActivity extends BaseRefreshPageActivity implements View.OnClickListener {
    /**
     * Added once in initWidget, with the whole launch bundle as its arguments.
     */
    public FMContentListFragment contentFragment;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public YdImageView backButton;
    public YdImageView shareButton;
    public YdRoundedImageView coverImage;
    public YdRoundedImageView shadowImage;
    public YdRoundedImageView backgroundImage;
    public YdRelativeLayout headContainer;
    /**
     * Built from the launch extras in initWidget. toggleSubscription may replace it with
     * ChannelManager's stored channel for the same fromId, and later share dialogs and onResume
     * checks then use that instance.
     */
    public Channel channel;
    /**
     * The top button sits in the collapsing header and is shown only while the app bar offset
     * fraction is 0. The bottom button's visibility is never changed here.
     */
    public YdSubscribeButtonWithSolidBackground bookButtonTop;
    public YdSubscribeButtonWithSolidBackground bookButtonBottom;
    /**
     * Shared by both subscribe buttons. The button's selected state decides whether a click
     * unsubscribes or subscribes.
     */
    public YdProgressButton.OnButtonClickListener bookClickListener;


    /**
     * initWidget reads back the three keys written here, and the whole bundle also goes to
     * FMContentListFragment, so a renamed key must be changed on both sides.
     */
    public static void launch(Context context, String interestId, String imgUrl, String interestName) {
        Intent intent = new Intent(context, FMContentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from_id", interestId);
        bundle.putString("channel_bg", imgUrl);
        bundle.putString("channelname", interestName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public int getPageEnumId() {
        // Unlike FMStationActivity, which reports 300 or 301, this page always reports 0.
        return 0;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    /**
     * Returns false; adjustLayoutForStatusBar adds the status bar height to this screen's header
     * views instead.
     */
    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    /**
     * Adds the status bar height to the collapsing toolbar and toolbar heights and to the top
     * margins of the back, top subscribe, share and header views. It adds to the current values,
     * so it must run once, after the views are found; a second call would add the height again.
     * Example: a 56px toolbar with a 24px status bar becomes 80px.
     */
    public void adjustLayoutForStatusBar() {
        // If the status bar is not supported, every layout param is left as inflated.
        if (SystemBarUtil2.isStatusBarSupported()) {
            int statusBarHeight = SystemBarUtil2.getStatusBarHeight();
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            layoutParams.height += statusBarHeight;
            collapsingToolbar.setLayoutParams(layoutParams);

            CollapsingToolbarLayout.LayoutParams backParams = (CollapsingToolbarLayout.LayoutParams) backButton.getLayoutParams();
            backParams.topMargin += statusBarHeight;
            backButton.setLayoutParams(backParams);

            FrameLayout.LayoutParams bookParams = (CollapsingToolbarLayout.LayoutParams) bookButtonTop.getLayoutParams();
            bookParams.topMargin += statusBarHeight;
            bookButtonTop.setLayoutParams(bookParams);

            FrameLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarParams.height += statusBarHeight;
            toolbar.setLayoutParams(toolbarParams);

            FrameLayout.LayoutParams shareParams = (CollapsingToolbarLayout.LayoutParams) shareButton.getLayoutParams();
            shareParams.topMargin += statusBarHeight;
            shareButton.setLayoutParams(shareParams);

            FrameLayout.LayoutParams headParams = (CollapsingToolbarLayout.LayoutParams) headContainer.getLayoutParams();
            headParams.topMargin += statusBarHeight;
            headContainer.setLayoutParams(headParams);
        }

    }

    /**
     * selected is the state the user asks for: true subscribes through ChannelCreator and false
     * unsubscribes through ChannelDeleteTask. With no network it only shows a toast and returns,
     * so neither button changes.
     */
    public void toggleSubscription(boolean selected) {
        if (!ConnectivityUtil.isNetworkAvailable()) {
            ToastUtil.showToastIfNotEmpty(HipuApplication.getInstance().getApplication().getResources().getString(R.string.network_disconnected), false);
            return;
        }

        // Looks up the stored channel by fromId so the task works on ChannelManager's instance
        // when one exists. If none is found, the channel built from the extras is kept.
        Channel cp = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
        if (cp != null) {
            channel = cp;
        }

        // Both buttons show progress when the task starts, return to their content on failure and
        // flip their selected state once the channel is ready, so they stay in step.
        ChannelTask.ChannelTaskListener channelTaskListener = new ChannelTask.ChannelTaskListener() {
            @Override
            public void onStarted() {
                bookButtonTop.showProgress();
                bookButtonBottom.showProgress();
            }

            @Override
            public void onFailed() {
                bookButtonTop.showContent();
                bookButtonBottom.showContent();
            }

            @Override
            public void onChannelReady(Channel channel) {
                bookButtonTop.toggle();
                bookButtonBottom.toggle();
            }
        };

        ChannelTask task = selected ? new ChannelCreator(this, channel, channelTaskListener) : new ChannelDeleteTask(this, channel, channelTaskListener);
        TaskHolder taskHolder = new TaskHolder(task);
        // The task is wrapped in a TaskHolder and started right away.
        taskHolder.runTask();
    }

    /**
     * Must run after setContentView, because it looks up views in the inflated layout. It reads
     * the launch extras, so the activity must be started with them, as launch does.
     */
    public void initWidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_navi_detail);
        toolbar.setNavigationIcon(null);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_navi_detail);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_navi_detail);
        backButton = (YdImageView) findViewById(R.id.btnBack);
        shareButton = (YdImageView) findViewById(R.id.share);
        coverImage = (YdRoundedImageView) findViewById(R.id.imageCover);
        shadowImage = (YdRoundedImageView) findViewById(R.id.imageShadow);
        backgroundImage = (YdRoundedImageView) findViewById(R.id.imageBackground);
        headContainer = (YdRelativeLayout) findViewById(R.id.head_container);
        bookButtonTop = (YdSubscribeButtonWithSolidBackground) findViewById(R.id.bookButton);
        bookButtonBottom = (YdSubscribeButtonWithSolidBackground) findViewById(R.id.book);
        // Hidden until the cover image callback has set the blurred background.
        shadowImage.setVisibility(View.INVISIBLE);
        bookButtonTop.setUnSelectedText(getString(R.string.book));
        bookButtonTop.setSelectedText(getString(R.string.booked));
        bookButtonBottom.setUnSelectedText(getString(R.string.book));
        bookButtonBottom.setSelectedText(getString(R.string.booked));

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Runs here, once, after every view it adjusts has been found.
        adjustLayoutForStatusBar();
        Bundle bundle = getIntent().getExtras();
        contentFragment = FMContentListFragment.newInstance(bundle);
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, contentFragment).commitAllowingStateLoss();


        // used for toggle button state
        channel = new Channel();
        channel.fromId = bundle.getString("from_id");
        channel.name  = bundle.getString("channelname");
        channel.type   = "fm";

        // The cover is requested at 100dp square, converted to pixels.
        coverImage.setCustomizedImageSize(ScreenUtil.dpToPx(100.0f), ScreenUtil.dpToPx(100.0f));
        coverImage.setImageUrl(bundle.getString("channel_bg"), 5, false, false, new ImageLoadListener4() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(Drawable drawable) {
                // Converts the loaded drawable to a bitmap. If that gives null, no blur runs and
                // the shadow stays hidden.
                Bitmap bmp = BitmapProcessor.drawableToBitmap(drawable);
                if (bmp != null) {
                    // Scaling to 150x150 and blurring run off the UI thread; only the view updates
                    // are posted back to it.
                    ThreadUtil.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bmpScaled = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                            final Bitmap blurBitmap = BitmapProcessor.blur(FMContentListActivity.this, bmpScaled, 13);
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This runs later than initWidget, after the load and blur
                                    // finish, so each view field is checked before use.
                                    if (collapsingToolbar != null) {
                                        collapsingToolbar.setBackground(new BitmapDrawable(blurBitmap));
                                    }
                                    if (shadowImage != null) {
                                        shadowImage.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                        }
                    });
                }
            }

            @Override
            public void onProgress(int percent, long current, long total) {
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onFractionChanged(float fraction) {
                // The header alpha follows the offset fraction. The top subscribe button shows
                // only when the fraction is exactly 0, and any other value hides it.
                headContainer.setAlpha(fraction);
                if (fraction == 0) {
                    bookButtonTop.setVisibility(View.VISIBLE);
                } else {
                    bookButtonTop.setVisibility(View.INVISIBLE);
                }
            }
        });

        // A click on a selected button unsubscribes, and a click on an unselected one subscribes.
        bookClickListener = new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View view) {
                toggleSubscription(false);
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                toggleSubscription(true);
            }
        };

        bookButtonTop.setOnButtonClickListener(bookClickListener);
        bookButtonBottom.setOnButtonClickListener(bookClickListener);


    }

    @Override
    public void onClick(View v) {
        // Only the back and share buttons register this listener; any other id does nothing.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.share:
                ShareDialogFragment.ShareDialogBuilder shareDialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
                // The adapter gets the current channel field, which may be ChannelManager's
                // instance after a subscription change.
                shareDialogBuilder.setShareDataAdapter(new ChannelShareDataAdapter(channel));
                BaseBottomSheetDialogFragment dialogFragment = ShareDialogFragment.newInstance(shareDialogBuilder);
                if (!dialogFragment.isShowing()) {
                    dialogFragment.show(getSupportFragmentManager(), null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is set before setContentView; initWidget then offsets the
        // header views by the status bar height.
        if (DeviceChecks.isKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.layout_fm_content_list);

        // initWidget needs the inflated layout, so it must follow setContentView.
        initWidget();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resyncs both buttons from ChannelManager each time the page comes back to the
        // foreground, so subscription changes made elsewhere show here.
        bookButtonTop.setSelected(ChannelManager.getInstance().isSubscribed(channel));
        bookButtonBottom.setSelected(ChannelManager.getInstance().isSubscribed(channel));
        // The panel background color is picked again on each resume, so a switch between night and
        // day mode is applied on return.
        if (NightModePrefs.getInstance().isNightMode()) {
            backgroundImage.setImageResource(R.color.panel_bg_nt);
        } else {
            backgroundImage.setImageResource(R.color.panel_bg);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SessionState.setLastUrl("");
    }
}
