/*
 * A floating panel of up to four shortcut items tied to a push (PushMeta), which collapses to a
 * narrow strip at the right edge and expands again when its arrow is tapped. Construction inflates
 * the layout, logs an impression and schedules an automatic collapse after three seconds, and
 * bindItems fills the labels from Section items. State changes go through sendStateMessage, which
 * cancels the pending auto-collapse and posts a message to PanelHandler on the main looper. The
 * handler then calls slideIn or slideOut on the view carried in the message. Tapping an item
 * either opens a channel or binds a card built from the item's JSON hint, then logs a click.
 */
package com.wellatro.news.ui.newsmain;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ActionPresenter;
import unnamed.CardDataBuilder;
import unnamed.ChannelInfoJsonParser;
import unnamed.LogUtils3;
import unnamed.PageEnumProvider;
import unnamed.ScreenUtil;
import unnamed.Section;
import unnamed.StatisticsEvent;

public class NewsPushNavigationView extends YdConstraintLayout implements View.OnClickListener {
    public static String TAG = NewsPushNavigationView.class.getSimpleName();
    /**
     * Fixed slots: four labels and the three dividers between them, of which bindItems shows only
     * as many as the items need.
     */
    public TextView[] itemViews = new TextView[4];
    public View[] dividerViews = new View[3];
    public ArrayList<Section.Item> items;
    public View arrowView;
    public PushMeta pushMeta;
    private static final int STATE_IDEL = 0;
    private static final int STATE_SHOW = 1;
    private static final int STATE_HIDE = 2;

    /**
     * Last state requested. It starts idle, so sendStateMessage never filters out the first
     * request of either kind.
     */
    public int panelState = STATE_IDEL;

    public PanelHandler handler;

    /**
     * True until the first state change, which removes the delayed autoHideRunnable, so a tap
     * before the three seconds are up cancels the automatic collapse.
     */
    public boolean autoHidePending = true;

    /**
     * Starts true, which lets the first slideIn run. slideIn and slideOut each require the
     * opposite value and flip it, so a repeated call of the same kind does nothing.
     */
    public boolean hidden = true;


    /**
     * STATE_SHOW reaches slideIn through the handler, and slideIn shifts the panel to the right,
     * so this runnable performs the automatic collapse.
     */
    public Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            sendStateMessage(STATE_SHOW);
        }
    };

    public NewsPushNavigationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public NewsPushNavigationView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews();
    }


    public final void initViews() {
        ViewGroup.inflate(getContext(), R.layout.news_float_push_navigation, this);
        arrowView = findViewById(R.id.navigation_arrow);
        itemViews[0] = (TextView) findViewById(R.id.navigation_item0);
        itemViews[1] = (TextView) findViewById(R.id.navigation_item1);
        itemViews[2] = (TextView) findViewById(R.id.navigation_item2);
        itemViews[3] = (TextView) findViewById(R.id.navigation_item3);
        dividerViews[0] = findViewById(R.id.navigation_divider0);
        dividerViews[1] = findViewById(R.id.navigation_divider1);
        dividerViews[2] = findViewById(R.id.navigation_divider2);
        arrowView.setOnClickListener(this);
        for (View item : itemViews) {
            item.setOnClickListener(this);
        }
        handler = new PanelHandler(Looper.getMainLooper());
        // Collapse the panel automatically unless the user interacts first
        handler.postDelayed(autoHideRunnable, 3000);

        int pageId = 0;
        if (getContext() instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
        builder.setPageEnumId(pageId);
        builder.setModuleId(149);
        // sourceId is set before initViews only in the (Context, String) constructor; the other
        // constructors reach this line with it still null.
        builder.setItemId(sourceId);
        builder.submit();
    }

    /**
     * Brings the panel back from its collapsed position. translationX animates from width minus
     * 33dp to 0 over 300 ms, and the arrow is hidden as the animation starts. Example: a 360 px
     * wide view at density 3 starts at 360 - 99 = 261 px.
     */
    public void slideOut() {
        if (hidden) return;
        hidden = true;
        panelState = STATE_HIDE;
        int screenWidth = getWidth();
        float offset = screenWidth - ScreenUtil.dpToPx(33.0F);
        ObjectAnimator fromAni = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, offset, 0);
        fromAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                getArrowView(NewsPushNavigationView.this).setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fromAni.setDuration(300);
        fromAni.start();
    }

    public static View getArrowView(NewsPushNavigationView view) {
        return view.arrowView;
    }

    /**
     * Collapses the panel by sliding it right from 0 to width minus 33dp, which leaves a 33dp
     * strip on screen. The arrow is made visible only when the 300 ms animation ends.
     */
    public void slideIn() {
        if (!hidden) return;
        hidden = false;
        panelState = STATE_SHOW;
        int screenWidth = getWidth();
        float offset = screenWidth - ScreenUtil.dpToPx(33.0F);
        ObjectAnimator fromAni = ObjectAnimator.ofFloat(this, View.TRANSLATION_X,
                0, offset);
        fromAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                getArrowView(NewsPushNavigationView.this).setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fromAni.setDuration(300);
        fromAni.start();
    }

    /**
     * The first call, whether from the runnable or from the arrow, removes the pending
     * auto-collapse. A request equal to panelState is dropped, and panelState changes only when
     * the handler runs slideIn or slideOut. The view travels as msg.obj because the static
     * PanelHandler holds no reference to it.
     */
    public void sendStateMessage(int state) {
        if (autoHidePending) {
            handler.removeCallbacks(autoHideRunnable);
            autoHidePending = false;
        }
        if (state == panelState) return;
        Message m = handler.obtainMessage();
        m.what = state;
        m.obj = this;
        handler.sendMessage(m);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_arrow:
                // Tapping the arrow sends STATE_HIDE, which expands the panel through slideOut.
                sendStateMessage(STATE_HIDE);
                break;
            case R.id.navigation_item0:
                onItemClick(0);
                break;
            case R.id.navigation_item1:
                onItemClick(1);
                break;
            case R.id.navigation_item2:
                onItemClick(2);
                break;
            case R.id.navigation_item3:
                onItemClick(3);
                break;
        }
    }

    public String sourceId;

    public NewsPushNavigationView(Context context, String sourceId) {
        super(context);
        this.sourceId = sourceId;
        initViews();
    }

    /**
     * Divider i sits between item i and item i + 1, so it is shown only when item i + 1 exists.
     * Example: with two items, labels 0 and 1 show, labels 2 and 3 are gone, divider 0 shows, and
     * dividers 1 and 2 are gone. Items beyond the fourth are ignored.
     */
    public void bindItems(PushMeta pushMeta, ArrayList<Section.Item> items) {
        this.pushMeta = pushMeta;
        this.items = items;

        for (int i = 0; i < itemViews.length; i++) {
            if (i < items.size()) {
                itemViews[i].setVisibility(VISIBLE);
                itemViews[i].setText(items.get(i).name);
            } else {
                itemViews[i].setVisibility(GONE);
            }
            if (i < dividerViews.length && i + 1 < items.size()) {
                dividerViews[i].setVisibility(VISIBLE);
            } else if (i < dividerViews.length) {
                dividerViews[i].setVisibility(GONE);
            }
        }
    }

    /**
     * Items with an empty value are ignored, and the hint is parsed as JSON for both branches. A
     * channel item opened from an Activity launches the home activity at group g181 with the
     * parsed channel's fromId. Any other item passes its value, the hint JSON and the push refresh
     * data to a CardDataBuilder. Any exception, such as a hint that cannot be parsed, is logged
     * and also skips the click event.
     */
    public final void onItemClick(int index) {
        if (index > items.size() || TextUtils.isEmpty(items.get(index).value)) {
            return;
        }
        try {
            JSONObject card = new JSONObject(items.get(index).hint);
            if (TextUtils.equals("channel", items.get(index).value) && getContext() instanceof Activity) {
                final ActionPresenter.ChannelRequest channelRequest = new ChannelInfoJsonParser(card).getData();
                NavibarHomeActivity.launchToGroup(((Activity) getContext()), "g181", channelRequest.fromId, false, true, true);
            } else {
                CardDataBuilder builder = new CardDataBuilder();
                builder.setSourceTag(items.get(index).value);
                builder.createProvider(null, card);
                builder.setContext(getContext());
                builder.setRefreshData(RefreshData.fromPushData(pushMeta));
                builder.bind();
            }

            int pageId = 0;
            if (getContext() instanceof PageEnumProvider) {
                pageId = ((PageEnumProvider) getContext()).getPageEnumId();
            }
            StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(2502);
            event.setPageEnumId(pageId);
            event.setModuleId(149);
            event.setItemId(sourceId);
            event.addParam("name", items.get(index).name);
            event.addParam("PID", pushMeta.pid);
            event.submit();
        } catch (Exception e) {
            LogUtils3.warn(TAG, "processActionError:" + e.getMessage());
        }
    }


    /**
     * Acts only on messages whose obj is a NewsPushNavigationView, and ignores what values other
     * than STATE_SHOW and STATE_HIDE.
     */
    public static class PanelHandler extends Handler {
        public PanelHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NewsPushNavigationView) {
                NewsPushNavigationView view = (NewsPushNavigationView) msg.obj;
                switch (msg.what) {
                    case STATE_SHOW:
                        view.slideIn();
                        break;
                    case STATE_HIDE:
                        view.slideOut();
                        break;
                }
            }
        }
    }
}
