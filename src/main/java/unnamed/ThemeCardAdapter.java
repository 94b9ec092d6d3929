/*
 * Feeds a list of theme card items to a RecyclerView and, when attached to a
 * TouchEventDealSelfRecyclerView, adds a trailing find-more footer that reacts to dragging past
 * the last item. setData rebuilds items from a Card via ListItemFactory and appends a view type 4
 * entry only when attachToRecyclerView has already run, so attaching must come before setData for
 * the footer to appear. onCreateViewHolder maps each view type to a layout and holder, and
 * onBindViewHolder binds by holder class, passing the callback only if it implements the action
 * interface that holder expects. onLastItemScroll widens the footer during the drag and, on
 * release past a width threshold, dispatches to whichever action interface the callback
 * implements.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ThemeCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TouchEventDealSelfRecyclerView.OnLastItemVisibleListener {

    public final Context context;
    public final LayoutInflater inflater;

    /**
     * setData, getItemViewType and onBindViewHolder synchronize on this list.
     */
    public final List<ListItem2> items = new ArrayList<>();
    /**
     * Set when a view type 4 holder is created; only the most recent one is kept, and
     * onLastItemScroll does nothing while it is null.
     */
    public FindMoreViewHolder findMoreHolder;
    public Card card;
    /**
     * Set by setData; its runtime interface decides which holders bind and what a footer release
     * triggers.
     */
    public CardItemHelper callback;
    /**
     * True from attachToRecyclerView until detachFromRecyclerView, even when the view is not a
     * TouchEventDealSelfRecyclerView.
     */
    public boolean attachedToListener;

    public ThemeCardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void detachFromRecyclerView(RecyclerView recyclerView) {
        if (recyclerView instanceof TouchEventDealSelfRecyclerView) {
            ((TouchEventDealSelfRecyclerView) recyclerView).setOnLastItemVisibleListener(null);
        }
        attachedToListener = false;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void removeItem(int pos) {
        items.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (items) {
            // Out-of-range positions give -1, which onCreateViewHolder sends to the default
            // BaseViewHolder2.
            if (position >= 0 && position < items.size()) {
                return items.get(position).viewType;
            }
        }
        return -1;
    }

    public boolean isAttachedToListener() {
        return attachedToListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem2 item;
        synchronized (items) {
            // Expects a valid position; List.get throws IndexOutOfBoundsException otherwise.
            item = items.get(position);
        }
        // A holder binds only when the callback also implements its action interface; otherwise,
        // and for the footer and default holders, nothing is bound.
        if (holder instanceof VideoCardViewHolder2 && callback instanceof ThemeSpecialTopicActions) {
            ((VideoCardViewHolder2) holder).bind(item, position, (ThemeSpecialTopicActions)callback);
        } else if (holder instanceof ThemeCardViewHolder && callback instanceof ThemeSpecialTopicActions) {
            ((ThemeCardViewHolder) holder).bindData(item, position, (ThemeSpecialTopicActions) callback);
        } else if (holder instanceof VideoLiveCardViewHolder3 && callback instanceof ThemeSpecialTopicActions) {
            ((VideoLiveCardViewHolder3) holder).bindView(item, position, (ThemeSpecialTopicActions) callback);
        } else if (holder instanceof BeautyCardViewHolder2 && callback instanceof ThemeSpecialTopicActions) {
            ((BeautyCardViewHolder2) holder).bind(item, position, (ThemeSpecialTopicActions) callback);
        } else if (holder instanceof CenterBigViewHolder && callback instanceof TextClickAction) {
            ((CenterBigViewHolder) holder).bind(item, position, (TextClickAction) callback);
        } else if (holder instanceof VideoLiveCardViewHolder2 && callback instanceof ThemeSpecialTopicActions) {
            ((VideoLiveCardViewHolder2) holder).bindCard(item, position, (ThemeSpecialTopicActions) callback);
        } else if (holder instanceof ThemeComplexGraphic2ViewHolder && callback instanceof ThemeSpecialTopicActions) {
            ((ThemeComplexGraphic2ViewHolder)holder).bindItem(item, position, (ThemeSpecialTopicActions)callback);
        } else if (holder instanceof HotFocusViewHolder && callback instanceof HotFocusActions) {
            ((HotFocusViewHolder) holder).bind(item, position, (HotFocusActions) callback);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 2 and 7 both inflate the same layout into VideoLiveCardViewHolder2; 5, -1 and any
        // other unlisted value get a BaseViewHolder2 built from the context.
        switch (viewType) {
            case 0:
                View mView = inflater.inflate(R.layout.item_theme_article_and_picture, parent, false);
                holder = new VideoCardViewHolder2(mView);
                break;
            case 1:
                mView = inflater.inflate(R.layout.item_theme_complex_graphic, parent, false);
                holder = new ThemeCardViewHolder(mView);
                break;
            case 2:
                mView = inflater.inflate(R.layout.item_theme_kuaishou2_video, parent,false);
                holder = new VideoLiveCardViewHolder2(mView);
                break;
            case 3:
                mView = inflater.inflate(R.layout.item_theme_joke_and_beauty, parent, false);
                holder = new BeautyCardViewHolder2(mView);
                break;
            case 4:
                mView = inflater.inflate(R.layout.item_theme_find_more, parent, false);
                // Kept so onLastItemScroll can resize this holder's footer view.
                findMoreHolder = new FindMoreViewHolder(mView);
                holder = findMoreHolder;
                break;
            case 8:
                mView = inflater.inflate(R.layout.item_theme_complex_graphic2, parent, false);
                holder = new ThemeComplexGraphic2ViewHolder(mView);
                break;
            case 6:
                mView = inflater.inflate(R.layout.item_theme_center_big, parent, false);
                holder = new CenterBigViewHolder(mView);
                break;
            case 7:
                mView = inflater.inflate(R.layout.item_theme_kuaishou2_video, parent,false);
                holder = new VideoLiveCardViewHolder2(mView);
                break;
            case 9:
                mView = inflater.inflate(R.layout.hot_focus_item, parent, false);
                holder = new HotFocusViewHolder(mView);
                break;
            default:
                holder = new BaseViewHolder2(context);
        }
        return holder;
    }

    public void setData(Card card, int cardPosition,
                        int streamS, CardItemHelper callback) {
            // Passes streamS as both streamS and streamE.
            setData(card, cardPosition, streamS, streamS, callback);
    }

    public void setData(Card card, int cardPosition,
                        int streamS, int streamE, CardItemHelper callback) {
        this.callback = callback;
        synchronized (items) {
            // Cleared and refilled under the lock so getItemViewType and onBindViewHolder never
            // see a half-built list.
            items.clear();
            items.addAll(ListItemFactory.createItems(card, cardPosition, streamS, streamE));
            // Add find more
            if (isAttachedToListener()) {
                // View type 4 with a null card, matched by the footer case in onCreateViewHolder.
                items.add(new ListItem2(4, null));
            }
            notifyDataSetChanged();
        }
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView instanceof TouchEventDealSelfRecyclerView) {
            ((TouchEventDealSelfRecyclerView) recyclerView).setOnLastItemVisibleListener(this);
        }
        attachedToListener = true;
    }

    @Override
    public void onLastItemScroll(MotionEvent event, int distance, int deltaX) {
        if (findMoreHolder == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findMoreHolder.footerView.getLayoutParams();
        //移动的距离
        int moveDistance = 0;
        // Past FOOTER_HEIGHT the width grows by distance minus deltaX on each event and
        // moveDistance is the overshoot; at or below it the width snaps back to FOOTER_HEIGHT.
        // With FOOTER_HEIGHT 100, width 100, distance 130 and deltaX 10, the width becomes 220 and
        // moveDistance 30.
        if (distance > FindMoreViewHolder.FOOTER_HEIGHT) {
            layoutParams.width = layoutParams.width + distance - deltaX;
            moveDistance = distance - FindMoreViewHolder.FOOTER_HEIGHT;
        } else {
            layoutParams.width = FindMoreViewHolder.FOOTER_HEIGHT;
        }
        findMoreHolder.footerView.setLayoutParams(layoutParams);


        // The footer view takes the overshoot and is redrawn with it.
        findMoreHolder.footerView.setMoveDistance(moveDistance);
        findMoreHolder.footerView.invalidate();


        // Wider than 45 dp, the label switches to its alternate text, and only an ACTION_UP in
        // this state triggers an action.
        if (layoutParams.width > ScreenUtil.dpToPx(45.0F)) {
            findMoreHolder.moreText.setText("松开查看");
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Needs more than one item, so a list holding only the footer does nothing on
                // release.
                if(items.size() > 1) {
                    if (callback instanceof ThemeSpecialTopicActions) {
                        // When attached and the first item is view type 2, a statistics event is
                        // sent and the adapter's own card is opened; otherwise the first item's
                        // card is opened.
                        if (isAttachedToListener() && items.get(0).viewType == 2) {
                            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(145);
                            builder.setSource(17);
                            builder.setCode(6623);
                            builder.setKey("YD_O_1636029603026");
                            builder.send();
                            ((ThemeSpecialTopicActions) callback).handleClick(context, card, null, 0, 300);
                        } else {
                            ((ThemeSpecialTopicActions) callback).handleClick(context, items.get(0).card, null, 0, 300);
                        }
                    } else if (callback instanceof TextClickAction) {
                        ((TextClickAction) callback).onClick(context);
                    } else if (callback instanceof HotFocusActions) {
                        ((HotFocusActions) callback).openMoreWeb(false);
                    }
                    //复位
                    findMoreHolder.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Half a second after a release that fired an action, the footer's
                            // move distance goes back to 0 and it is redrawn.
                            findMoreHolder.footerView.setMoveDistance(0);
                            findMoreHolder.footerView.invalidate();
                        }
                    }, 500);
                }
            }
        } else {
            // At or under the threshold the default label is shown.
            findMoreHolder.moreText.setText("查看更多");
        }
    }

}
