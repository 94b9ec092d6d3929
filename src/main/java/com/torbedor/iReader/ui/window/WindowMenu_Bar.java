/*
 * Builds the reading menu's top title bar from a layout and wires its back, more, TTS and order
 * buttons to one shared click listener. That listener forwards the button's Integer tag as a type,
 * plus the bar's content top, to a ListenerMenuBar. build must run before the visibility helpers
 * have any effect, since they only act on views it finds. The play trends view is registered with
 * AudioPlayEntryUtils in build and unregistered when the close animation starts, and the bar
 * slides in from the top and out to the top.
 */
package com.torbedor.iReader.ui.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

import unnamed.AudioPlayEntryUtils;

/**
 * 最上的标题栏
 */
@SuppressLint("ViewConstructor")
public class WindowMenu_Bar extends WindowMenu {
    /**
     * Receives every button click; while it is null, clicks are dropped.
     */
    public ListenerMenuBar listenerMenuBar;
    public ImageView      backButton, moreButton, ttsButton;
    public Button         packageOrderButton;

    public PlayTrendsView playTrendsView;
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Unboxing assumes an Integer tag, which build sets on all four buttons; an untagged
            // view would throw NullPointerException here.
            int type = (Integer) v.getTag();
            // The reported y is where the bar's content begins: with top 0 and a status bar
            // padding of 60 from setBarPadding, y is 60.
            int y = mTitleBarLayout.getTop() + mTitleBarLayout.getPaddingTop();
            // Clicks are also dropped while Util.inQuickClick() returns true.
            if (listenerMenuBar != null && !Util.inQuickClick()) {
                listenerMenuBar.onMenuBar(getId(), type, 0, y);
            }
        }
    };
    /**
     * Set only by the boolean constructor; the other constructors leave it false.
     */
    public boolean        mMenuEnabled;

    public WindowMenu_Bar(Activity activity) {
        super(activity);
    }

    public WindowMenu_Bar(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
    }

    public WindowMenu_Bar(Activity activity, AttributeSet attrs, int defStyle) {
        super(activity, attrs, defStyle);
    }

    public WindowMenu_Bar(Activity activity, boolean menuEnabled) {
        super(activity);
        mMenuEnabled = menuEnabled;
    }

    @Override
    public void build(int nStyle) {
        super.build(nStyle);

        // Inflated with no parent, so addTitleBar below supplies MATCH_PARENT layout params.
        ViewGroup itemview = (ViewGroup) mInflater.inflate(R.layout.read_menu_head, null);
        backButton = (ImageView) itemview.findViewById(R.id.read_back);
        moreButton = (ImageView) itemview.findViewById(R.id.read_more);
        packageOrderButton = (Button) itemview.findViewById(R.id.menu_head_item_packageOrder);
        ttsButton = (ImageView) itemview.findViewById(R.id.menu_head_item_tts);
        playTrendsView = (PlayTrendsView) itemview.findViewById(R.id.audio_playentry_read_txt);
        // Must follow the lookups above, since it configures playTrendsView and registers it.
        initPlayTrends();
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        packageOrderButton.setOnClickListener(clickListener);
        ttsButton.setOnClickListener(clickListener);

        // Tags 1, 4, 5 and 6 are the type values the click listener reports for these buttons.
        backButton.setTag(1);
        moreButton.setTag(4);
        ttsButton.setTag(5);
        packageOrderButton.setTag(6);

        addTitleBar(itemview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Util.setContentDesc(backButton, "back_button");
        Util.setContentDesc(moreButton, "more_button");
        Util.setContentDesc(ttsButton, "TTS");
        Util.setContentDesc(packageOrderButton, "order");
    }

    @Override
    public boolean contains(final float x, final float y) {
        return super.contains(x, y);
    }

    public void VISIBLEPackOrder() {
        // Before build the button fields are null, so this and the other visibility helpers do
        // nothing.
        if (packageOrderButton != null) {
            packageOrderButton.setVisibility(View.VISIBLE);
        }
    }

    public void GonePackOrder() {
        if (packageOrderButton != null) {
            packageOrderButton.setVisibility(View.GONE);
        }
    }

    public void GoneMore() {
        if (moreButton != null) {
            moreButton.setVisibility(View.GONE);
        }
    }

    public void goneTTS() {
        if (ttsButton != null) {
            ttsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCloseAnimation() {
        // Unregisters the view that initPlayTrends added, before the slide-out starts.
        AudioPlayEntryUtils.removeView(playTrendsView);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();
        // The base listener is attached so its callbacks run when this slide-out ends; the enter
        // animation gets no listener.
        anim.setAnimationListener(mAnimationListener);
        onCloseTitleAnimation(anim);
    }

    @Override
    public void onEnterAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        super.onEnterAnimation();
        onStartTitleAnimation(anim);
    }

    public void setBarPadding(int statusBarHeight) {
        // Only top padding is set, and it also shifts the y that clickListener reports.
        mTitleBarLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    public void setListenerMenuBar(ListenerMenuBar mListenerMenuBar) {
        listenerMenuBar = mListenerMenuBar;
    }

    public interface IRedPointListener {
        public void onViewShow(int type, View v);
    }

    private void initPlayTrends() {
        // Tags the view under playentryview_jump_activity with a fresh Object and turns theme
        // application off before registering it.
        playTrendsView.setTag(R.id.playentryview_jump_activity, new Object());
        playTrendsView.setDefaultPadding();
        playTrendsView.setApplyTheme(false);
        playTrendsView.setViewBig();
        AudioPlayEntryUtils.addView(playTrendsView);
    }
}
