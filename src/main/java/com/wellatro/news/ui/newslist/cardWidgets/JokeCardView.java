/*
 * A feed card for joke items: it inflates a day or night layout, then fills a title, an optional
 * hot or new flag icon, a first-source line with a thumb-up control, and a row of tag chips from
 * the bound article. View lookups happen in bindData and the content is filled in findViews, which
 * reads the view fields that bindData sets. Thumb-up changes come in two ways: the static
 * setActionState, and ActionEvent posts on the default EventBus. The card registers with the bus
 * when it is built and unregisters when it is detached.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.List;

import unnamed.ActionClickListener;
import unnamed.ActionEvent;
import unnamed.ActionReporter;
import unnamed.AdCommentItem;
import unnamed.AppManager;
import unnamed.ClickLogger;
import unnamed.NewsItem;
import com.wellatro.news.data.card.Card.PageType;
import unnamed.SourceFormatter;
import unnamed.TagClickListener;
import unnamed.ThumbReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FontSizeManager;

public class JokeCardView extends ShortArticleCardView<AdCommentItem> implements View.OnClickListener {

    /**
     * Kept after init because findViews inflates extra tag views on later binds.
     */
    LayoutInflater inflater;
    /**
     * First entry of article.sources, set in findViews; other helpers read it through getItem.
     */
    private NewsItem currentItem;
    protected TextView titleView;
    protected TextView actionView;
    protected TextView sourceView;
    protected View sourceLayout;
    protected ViewGroup tagContainer;
    protected ImageView iconView = null;

    private boolean highlighted = false;
    /**
     * Starts at 41 and is changed only in findViews: picture content sets 41, news with
     * displayType 6 sets 12, and any other case keeps the value from the previous bind.
     */
    public int showType = 41;

    /**
     * One listener instance is shared by every tag view this card inflates.
     */
    private OnClickListener tagClickListener = new TagClickListener(this);

    private OnClickListener actionClickListener = new ActionClickListener(this);

    /**
     * Static accessor that gives outside helpers the card's private source item.
     */
    public static NewsItem getItem(JokeCardView view) {
        return view.currentItem;
    }

    /**
     * Static entry point so code outside the card can redraw the thumb state without reaching the
     * private updateActionView.
     */
    public static void setActionState(JokeCardView view, boolean added, int count) {
        view.updateActionView(added, count);
    }

    public JokeCardView(Context context, AttributeSet attrs) {
        super("joke", context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public JokeCardView(Context context, AttributeSet attrs, int defStyle) {
        super("joke", context, attrs, defStyle);
        init(context);
    }

    public JokeCardView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        nightMode = HipuApplication.getInstance().nightMode;
        if (nightMode) {
            inflater.inflate(R.layout.card_joke_night, this);
        } else {
            inflater.inflate(R.layout.card_joke, this);
        }

        // Pairs with the guarded unregister in onDetachedFromWindow; onEventMainThread receives
        // the ActionEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindData() {
        // Every view field used by findViews is assigned here, so this must run before findViews
        // or the flag, title and tag steps dereference null.
        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);

        iconView.setVisibility(View.GONE);

        // Screens narrower than 481 px, for example 480 px wide, get smaller title, like and
        // comment text.
        if (displayMetrics.widthPixels < 481) {
            titleView.setTextSize(16);
            likeView.setTextSize(12);
            commentView.setTextSize(12);
        }
        sourceLayout = findViewById(R.id.sourceLayout);
        sourceLayout.setOnClickListener(this);

        actionView = (TextView) findViewById(R.id.actionView);
        actionView.setOnClickListener(actionClickListener);

        sourceView = (TextView) findViewById(R.id.source);
        tagContainer = (ViewGroup) findViewById(R.id.tagContainer);

        View closeButton = findViewById(R.id.closeView);
        closeButton.setOnClickListener(this);

        // The card itself listens too; its id matches none of the ids in onClick, so a tap on the
        // card body goes to the superclass handler.
        setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        if ("picture".equals(article.contentType)) {
            showType = 41;
        } else if ("news".equals(article.contentType)) {
            if (article.displayType == 6) {
                showType = 12;
            }
        }

        // The icon is hidden again for any other flag value, because recycled cards may still show
        // a flag from an earlier article.
        if (article.flag == 1) { // hot
            iconView.setImageResource(R.drawable.joke_hot_flag);
            iconView.setVisibility(View.VISIBLE);
        } else if (article.flag == 2) { // isnew
            iconView.setImageResource(R.drawable.joke_new_flag);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        boolean isRead = AppManager.getInstance().isRead(article.docId);
        String title = article.title;
        // Strips one trailing newline: "abc\n" becomes "abc", and "a\n\n" becomes "a\n". An empty
        // title is skipped by the length check.
        int len = title.length();
        if (len > 0 && title.charAt(len-1) == '\n') {
            title = title.substring(0, len - 1);
        }
        titleView.setText(title);
        // This SP size from FontSizeManager is applied on every bind.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getTitleTextSize());
        setTitleColor(titleView, isRead);

        List<NewsItem> sourceCards = article.sources;
        // Only the first source is shown. The source row stays hidden when the list is null or
        // empty, and the thumb count is taken from that source item.
        if (sourceCards != null && sourceCards.size() > 0) {
            currentItem = sourceCards.get(0);
            if (currentItem != null && !TextUtils.isEmpty(currentItem.text)) {
                sourceLayout.setVisibility(View.VISIBLE);
                sourceView.setText(SourceFormatter.format(currentItem));
                updateActionView(ThumbReporter.isThumbedUp(article.docId, currentItem.id), currentItem.thumbUpCount);
            }
        } else {
            sourceLayout.setVisibility(View.GONE);
        }

        // set tags
        List<String> tags = article.tags;
        // Existing child views are reused before new ones are inflated. For example, 2 tags with 4
        // children reuse two views and hide children 2 and 3. With 5 tags and 3 children, 3 views
        // are reused and 2 new views are inflated and appended, so nothing is hidden.
        if (tags != null && tags.size() > 0) {
            int j = 0;
            for (int i = 0; i < tags.size(); i++) {
                TextView tagView;
                if (i < tagContainer.getChildCount()) {
                    tagView = (TextView) tagContainer.getChildAt(j);
                    tagView.setVisibility(View.VISIBLE);
                    j++;
                } else {
                    if (nightMode) {
                        tagView = (TextView) inflater.inflate(R.layout
                                .card_category_item_night, tagContainer, false);
                    } else {
                        tagView = (TextView) inflater.inflate(R.layout
                                .card_category_item, tagContainer, false);
                    }
                    tagView.setOnClickListener(tagClickListener);
                    tagContainer.addView(tagView);
                }
                tagView.setText(tags.get(i));
            }

            int totalCount = tagContainer.getChildCount();
            // j counts the reused children, so the views from j to the end are the ones left over
            // from a longer earlier tag list.
            if (tags.size() < totalCount) {
                for (; j < totalCount; j++) {
                    TextView tagView = (TextView) tagContainer.getChildAt(j);
                    tagView.setVisibility(View.GONE);
                }
            }

            tagContainer.setVisibility(View.VISIBLE);
        } else {
            tagContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the title, the source row or the close view all open the joke detail page and
        // record the tap: an ActionReporter event 3058 and a ClickLogger entry with the article's
        // id, type and log fields.
        if (id == R.id.title || id == R.id.sourceLayout || id == R.id.closeView) {
            openDetail(PageType.Joke, false);
            if (article != null) {
                ClickLogger logger = new ClickLogger(null);
                ActionReporter.report(3058, null, article);
                logger.setParams(article.docId,
                        article.contentType, article.logTag, article.logExtra);
                logger.dispatch();
            }

        } else {
            super.onClick(v);
        }
    }

    /**
     * Passes the up drawable for the first pair of state arguments and the down drawable for the
     * second pair to the inherited setStateIcon.
     */
    private void updateActionView(boolean added, int count) {
        setStateIcon(actionView, added, count, R.drawable.joke_cmd_state_up,
                    R.drawable.joke_cmd_state_up, R.drawable.joke_cmd_state_down, R.drawable.joke_cmd_state_down);

    }

    @Override
    protected void updateComment() {
        // Both branches read article.commentCount, so the highlighted flag does not change the
        // count.
        final int count = highlighted ? article.commentCount : article.commentCount;
        setCountText(commentView, count);
    }

    /**
     * Called by EventBus on the main thread; a null event is ignored.
     */
    public void onEventMainThread(ActionEvent event) {
        if (event != null) {
            updateActionView(event.thumbedUp, event.count);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The isRegistered check means unregister runs only while this card is still subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
