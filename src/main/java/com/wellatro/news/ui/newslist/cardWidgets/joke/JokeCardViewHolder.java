/*
 * Concrete joke row built from the card_joke_ns layout with a presenter created for "joke". After
 * the base constructor's wiring, initViews finds the tags container, author block and summary
 * views, and pins the row width to the screen width after its first layout. bind adds the author
 * block, summary and keyword tags on top of the base binding. Tapping a keyword tag on a
 * non-editable item logs the tag and opens its keyword page.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.AnalyticsReporter;
import unnamed.ChannelLauncher;
import unnamed.ContextHolder4;
import unnamed.JokeCardPresenter;
import unnamed.LogReporter;
import unnamed.ScreenUtil;

public class JokeCardViewHolder extends AbstractJokeCardViewHolder {
    /**
     * Ignores taps on editable items and on views that are not TextViews. The tag text becomes the
     * name of a new Channel. A keyword page opens only when the holder's context is an Activity,
     * and the tag event is logged first when that Activity is a HipuBaseAppCompatActivity. The
     * clickJokeTag event is reported for every handled tap.
     */
    public final View.OnClickListener clickTagListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getCardForTagClick(JokeCardViewHolder.this).isEditAble()) {
                return;

            }
            if (v instanceof TextView) {
                String tagName = ((TextView) v).getText().toString();
                Channel channel = new Channel();
                channel.name = tagName;
                if (getActivityContext(JokeCardViewHolder.this) instanceof Activity) {
                    Activity activity = (Activity) getTagContext(JokeCardViewHolder.this);
                    if (activity instanceof HipuBaseAppCompatActivity) {
                        LogReporter.logTagEvent(tagName,
                                ((HipuBaseAppCompatActivity) activity).getPageEnumId(),
                                41);
                    }
                    // A card of type joke is switched to tagged_joke on the item itself before its
                    // type is passed on, so the change persists for later taps and binds of that
                    // card; other types pass through unchanged.
                    if ("joke".equals(getCardForType(JokeCardViewHolder.this).cType)) {
                        getCardForTagType(JokeCardViewHolder.this).cType = "tagged_joke";
                    }
                    ChannelLauncher.openKeywordPage(activity, channel.name, channel,
                            getCardForChannel(JokeCardViewHolder.this).cType, "",
                            "tag");
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("logmeta", getCardForLogMeta(JokeCardViewHolder.this).log_meta);
                if (!TextUtils.isEmpty(getCardForImpId(JokeCardViewHolder.this).impId)) {
                    contentValues.put("impid", getCardForImpIdValue(JokeCardViewHolder.this).impId);
                }
                contentValues.put("itemid", getCardForItemId(JokeCardViewHolder.this).id);
                contentValues.put("tag", tagName);
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickJokeTag");
            }
        }
    };

    private JokeCard getCardForTagClick(JokeCardViewHolder jokeCardViewHolder) {
        return jokeCardViewHolder.item;
    }

    private Context getActivityContext(JokeCardViewHolder jokeCardViewHolder) {
        return jokeCardViewHolder.getContext();
    }

    private Context getTagContext(JokeCardViewHolder jokeCardViewHolder) {
        return jokeCardViewHolder.getContext();
    }

    private JokeCard getCardForType(JokeCardViewHolder jokeCardViewHolder) {
        return jokeCardViewHolder.item;
    }

    private JokeCard getCardForTagType(JokeCardViewHolder jokeCardViewHolder) {
        return jokeCardViewHolder.item;
    }

    private JokeCard getCardForChannel(JokeCardViewHolder jokeCardViewHolder) {
        return jokeCardViewHolder.item;
    }

    private JokeCard getCardForLogMeta(JokeCardViewHolder jokeCardViewHolder) {
        return jokeCardViewHolder.item;
    }

    private JokeCard getCardForImpId(JokeCardViewHolder jokeCardViewHolder) {
        return jokeCardViewHolder.item;
    }

    private JokeCard getCardForImpIdValue(JokeCardViewHolder jokeCardViewHolder) {
        return jokeCardViewHolder.item;
    }

    private JokeCard getCardForItemId(JokeCardViewHolder jokeCardViewHolder) {
        return jokeCardViewHolder.item;
    }

    public JokeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_joke_ns, JokeCardPresenter.create("joke"));
        initViews();
    }

    /**
     * Order matters: ugcContainer must be found before bindUgcViews and summaryLayout before
     * initSummaryView, since each of those returns early while its container is null.
     */
    public final void initViews() {
        tagsContainer = findView(R.id.tagsContainer);
        final RelativeLayout commentDialogContainer = findView(R.id.top_comment_dialog);
        ugcContainer = findView(R.id.ugc_container);
        bindUgcViews();
        summaryLayout = findView(R.id.summary_layout);
        initSummaryView();
        // The listener removes itself on its first call, so the width is set only once; the
        // version check picks the removal method that each platform level offers.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Forces the row to the full screen width in pixels, whatever width the parent
                // gave it.
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                lp.width = ScreenUtil.getScreenWidth();
                itemView.setLayoutParams(lp);
            }
        });
        tagsContainer = findView(R.id.tagsContainer);
    }

    public void onShow() {
    }

    public void onHide() {
    }

    @Override
    public void onRecycled() {
    }

    /**
     * Takes an existing view and an optional presenter; initViews runs after the base init, just
     * as in the other constructor.
     */
    public JokeCardViewHolder(View itemView, @Nullable JokeCardPresenter actionHelper) {
        super(itemView, actionHelper);
        initViews();
    }

    /**
     * super.bind runs first, so the item, event registration, panel and highlighted comment are
     * set before the author block, summary and tags are drawn.
     */
    @Override
    public void bind(JokeCard jokeCard, AdvertisementCardDelegate advertisementCardDelegate) {
        super.bind(jokeCard, advertisementCardDelegate);
        if (!"picture".equals(jokeCard.cType) && "news".equals(jokeCard.cType)) {
            int displayType = jokeCard.displayType;
        }
        bindUgcCard();
        bindTagAndSummary();
        bindKeywordTags(clickTagListener);
    }
}
