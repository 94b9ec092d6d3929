/*
 * Inflates a popup layout with a title, a pager, a close icon and a link text, and wires the two
 * clickable parts. The close icon notifies a caller-supplied listener and then reports a
 * statistics event. The link opens the public url field in an in-app web page only when that field
 * is non-empty, and reports a statistics event in either case. Both reports carry the same event,
 * page and card ids and differ only in the button parameter. The view registers with the default
 * EventBus while attached to a window and unregisters on detach.
 */
package com.wellatro.news.ui.lovereward.presentation.rewardview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StatisticsEvent;

public class LoveRewardHomeView extends LinearLayout {

    public ImageView closeView;
    public TextView urlView;
    public CloseListener closeListener;
    private List<Integer> rewardHelpedTimes = new ArrayList<>();
    /**
     * Read at click time rather than at setup, so callers may assign it at any point after
     * construction; null or empty makes a link click send only the statistics event.
     */
    public String url;

    public LoveRewardHomeView(Context context) {
        super(context);
        initView(context);
    }

    public LoveRewardHomeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoveRewardHomeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow ties the subscription to the
        // window lifetime, so a view that is detached and reattached registers again each time.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
    }

    public void setCloseLoveRewardViewListener(CloseListener listener) {
        closeListener = listener;
    }

    public void setLoveRewardViewVisibleListener(VisibleListener listener) {

    }

    public void setSuccess(boolean success) {

    }

    public interface CloseListener {
        void onClose();
    }

    public interface VisibleListener {
    }


    /**
     * Called from every constructor; inflating with this view as root attaches the layout's
     * children to it, which is why the findViewById lookups below find them.
     */
    public void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.love_reward_home_layout, this);
        TextView title = (TextView) findViewById(R.id.love_reward_home_title);
        ViewPager viewPager = (ViewPager) findViewById(R.id.love_reward_home_vp);
        closeView = (ImageView) findViewById(R.id.love_reward_home_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the event is built, so the close is reported only after
                // the caller has handled it.
                closeListener.onClose();
                StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(2502);
                event.setPage(6527);
                event.setCard(17);
                event.addParam("button", "closepopup");
                event.send();
            }
        });
        urlView = (TextView) findViewById(R.id.love_reward_home_url);
        urlView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so either value skips the web
                // page launch.
                if (!TextUtils.isEmpty(url)) {
                    HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                    builder.setUrl(url);
                    builder.setToolbarType("top");
                    builder.setTitle("");
                    HipuWebViewActivity.launch(builder);
                }
                // Placed after the url check so the click is counted even when no page is opened.
                StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(2502);
                event.setPage(6527);
                event.setCard(17);
                event.addParam("button", "activity");
                event.send();
            }
        });
    }
}
