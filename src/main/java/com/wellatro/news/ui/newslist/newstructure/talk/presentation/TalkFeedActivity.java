/*
 * Screen for one talk topic: a collapsing header with a blurred background, topic image, title and
 * summary above a feed fragment keyed by the talk id. The static launchers pack a TalkInfo into
 * the intent; onCreate finds the views, binds the header from it and adds the fragment, whose
 * presenter later pushes fresh TalkInfo back through bindTalkInfo. An app bar offset listener
 * fades the image and summary and slides the title beside the back button as the header collapses.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ugcvideo.mediainfo.ShortVideoTalkInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.share2.TalkFeedShareDataAdapter;

import unnamed.CapturePluginLauncher;
import unnamed.ObjectUtils;
import unnamed.DateUtils;
import unnamed.ResourceUtil;
import unnamed.ShareDialogFragment;
import unnamed.SystemBarUtil2;
import unnamed.ToastUtil;
import unnamed.TalkFeedFragment;
import unnamed.UserDataStore;

public class TalkFeedActivity extends HipuBaseAppCompatActivity {

    /**
     * Intent key under which the serializable TalkInfo travels.
     */
    public static final String EXTRA_TALK_INFO = "talk_info";

    public View headerLayout;
    public AppBarLayout appBarLayout;

    public YdNetworkImageView backgroundImageView;
    public YdNetworkImageView talkImageView;
    public TextView titleView;
    public TextView summaryView;

    public View backButton;
    public View shareButton;
    public View publishButton;

    public TalkInfo talkInfo;
    /**
     * Last vertical offset reported by the app bar; it starts at 0, the fully expanded position,
     * and lets repeated callbacks with the same offset be skipped.
     */
    public int scrollOffset;

    /**
     * With only an id, the title shows empty and publish and share stay hidden until the feed
     * supplies a named TalkInfo.
     */
    public static void launch(Context context, int talkId) {
        TalkInfo talkInfo = new TalkInfo();
        talkInfo.talkId = talkId;
        launch(context, talkInfo);
    }

    public static void launch(Context context, int talkId, String name) {
        TalkInfo talkInfo = new TalkInfo();
        talkInfo.talkId = talkId;
        talkInfo.name = name;
        launch(context, talkInfo);
    }

    public static void launch(Context context, TalkInfo talkInfo) {
        // Nothing starts for a null TalkInfo or an id of 0 or below.
        if (talkInfo != null && talkInfo.talkId > 0) {
            Intent intent = new Intent(context, TalkFeedActivity.class);
            intent.putExtra(EXTRA_TALK_INFO, talkInfo);
            // Feed cards launch it from the application's context, which needs a task of its own.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
    @Nullable
    public static Intent createIntent(Context context, int talkId, String name) {
        if (talkId <= 0) {
            return null;
        }
        Intent intent = new Intent(context, TalkFeedActivity.class);
        TalkInfo talkInfo = new TalkInfo();
        talkInfo.talkId = talkId;
        talkInfo.name = name;
        intent.putExtra(EXTRA_TALK_INFO, talkInfo);
        return intent;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean allowSwipeEdge() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because bindTalkInfo writes into the views it finds.
        setContentView(R.layout.activity_talk_feed);
        setStatusBarTextColor(true);
        initView();
        // The intent must carry a TalkInfo, since talkInfo.talkId is read on the next line.
        bindTalkInfo((TalkInfo) getIntent().getSerializableExtra(EXTRA_TALK_INFO));
        TalkFeedFragment talkFeedFragment = TalkFeedFragment.newInstance(talkInfo.talkId);
        // Later TalkInfo from the feed's presenter goes through the same bindTalkInfo, so the
        // header refreshes after each load.
        talkFeedFragment.setPresenterListener(new TalkFeedPresenter.TalkListener() {
            @Override
            public void onTalkInfo(TalkInfo info) {
                bindTalkInfo(info);
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(R.id.talk_feed_container, talkFeedFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void bindTalkInfo(TalkInfo info) {
        // Returns early when the info equals what is already shown, so neither image is reloaded.
        if (ObjectUtils.equal(talkInfo, info)) {
            return;
        }
        talkInfo = info;
        // The same image feeds both views; the background copy is blurred with radius 20.
        backgroundImageView
                .setFallbackUrl2(talkInfo.image)
                .withType(0)
                .withFlag(true)
                .withBlurRadius(20).build();

        talkImageView
                .setFallbackUrl2(talkInfo.image)
                .withType(0)
                .withFlag(true)
                .build();
        if (TextUtils.isEmpty(talkInfo.name)) {
            titleView.setText("");
        } else {
            titleView.setText(talkInfo.name);
        }
        summaryView.setText(talkInfo.summary);
        // Publish and share need a real id, a name and Lollipop or later; otherwise both are
        // hidden. Example: the TalkInfo built by launch(context, 7) has no name, so both stay
        // hidden.
        if (talkInfo.talkId == 0 || TextUtils.isEmpty(talkInfo.name) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            publishButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        } else {
            publishButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    public final void initView() {
        publishButton = findViewById(R.id.talk_feed_publish_view);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unverified accounts only get a toast; publishing needs a verified account.
                if (!UserDataStore.getInstance().isAccountVerified()) {
                    ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.fabu_has_no_account_tip), false);
                } else {
                    final int TALK_PUBLISH_DELAY_MILLS = 1000;
                    // When isFastClick reports a tap inside the 1000 ms window, the tap is
                    // dropped.
                    if (DateUtils.isFastClick(TALK_PUBLISH_DELAY_MILLS)) {
                        return;
                    }
                    // With no talkInfo yet, the short video is published with id 0 and an empty
                    // name.
                    int talkId = 0;
                    String name = "";
                    if (null != talkInfo) {
                        talkId = talkInfo.talkId;
                        name = talkInfo.name;
                    }
                    ShortVideoTalkInfo info = new ShortVideoTalkInfo(talkId, name);
                    info.setAction("micro_talk");
                    CapturePluginLauncher.PluginLauncher launcher =
                            new CapturePluginLauncher.PluginLauncher((Activity) v.getContext(), CommonUgcReceiverActivity.class);
                    launcher.setShortVideoInfo(info);
                    launcher.launch();
                }
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        backgroundImageView = (YdNetworkImageView) findViewById(R.id.talk_feed_background_image_view);
        talkImageView = (YdNetworkImageView) findViewById(R.id.talk_feed_image_view);
        titleView = (TextView) findViewById(R.id.talk_feed_title_text_view);
        summaryView = (TextView) findViewById(R.id.talk_feed_summary_text_view);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
                builder.setShareDataAdapter(new TalkFeedShareDataAdapter(talkInfo.talkId, talkInfo.name, talkInfo.summary, talkInfo.image));
                ShareDialogFragment.newInstance(builder).show(getSupportFragmentManager(), ShareDialogFragment.class.getSimpleName());
            }
        });

        // Must come after the back and share buttons are found, since their margins are edited.
        // headerLayout, read by the offset listener, is looked up here in every case.
        headerLayout = findViewById(R.id.header_layout);
        if (SystemBarUtil2.isStatusBarSupported()) {
            adjustHeaderPadding();
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollOffset == verticalOffset) {
                    return;
                }
                scrollOffset = verticalOffset;
                // offsetRatio is how far the header has collapsed: verticalOffset runs from 0 down
                // to minus the scroll range, so with a 300 px header and a 100 px minimum, an
                // offset of -100 gives 100 / 200 = 0.5.
                float offsetRatio = (-scrollOffset) / (float) (headerLayout.getMeasuredHeight() - headerLayout
                        .getMinimumHeight());
                // Image and summary fade out over the first 30 percent of the collapse: a ratio of
                // 0.15 gives alpha 0.5, and 0.3 or more gives 0. The max keeps alpha at 1 if the
                // ratio goes negative.
                float alpha = 1.0F - Math.max(0, Math.min(offsetRatio, 0.3F) / 0.3F);
                talkImageView.setAlpha(alpha);
                summaryView.setAlpha(alpha);
                // The gap between back button and title closes in step with the ratio, so at full
                // collapse the title's left edge meets the back button's right edge.
                int margin = titleView.getLeft() - backButton.getRight();
                titleView.setTranslationX(-margin * offsetRatio);

                // headerOffset is the title's vertical distance to the back button's centre line,
                // scaled by the ratio; subtracting scrollOffset as well undoes the app bar's own
                // scroll, so at full collapse the title sits vertically centred on the back
                // button.
                float headerOffset = ((titleView.getTop() - backButton.getTop()) -
                        ((backButton.getMeasuredHeight() - titleView.getMeasuredHeight()) / 2.0f)) * offsetRatio;
                titleView.setTranslationY(-headerOffset - scrollOffset);
            }
        });

    }

    /**
     * 增加状态栏的占位空间
     */
    public final void adjustHeaderPadding() {
        // Looks up headerLayout itself rather than relying on the field being set already.
        headerLayout = findViewById(R.id.header_layout);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
        // Header height and minimum height both grow by the status bar height, so even the fully
        // collapsed header leaves room under the status bar; each call adds again, so it must run
        // only once per view.
        lp.height += SystemBarUtil2.getStatusBarHeight();
        headerLayout.setLayoutParams(lp);
        headerLayout.setMinimumHeight(headerLayout.getMinimumHeight()+ SystemBarUtil2.getStatusBarHeight());


        //adjust share and back button
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
        // Back and share buttons shift down by the same amount so they stay below the status bar.
        layoutParams.topMargin += SystemBarUtil2.getStatusBarHeight();
        backButton.setLayoutParams(layoutParams);

        layoutParams = (ViewGroup.MarginLayoutParams) shareButton.getLayoutParams();
        layoutParams.topMargin += SystemBarUtil2.getStatusBarHeight();
        shareButton.setLayoutParams(layoutParams);
    }
}
