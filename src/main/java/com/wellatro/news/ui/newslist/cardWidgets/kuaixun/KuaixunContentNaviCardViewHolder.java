/*
 * A list view holder that shows a strip of tags in a horizontal RecyclerView backed by
 * KuaixunTagAdapter. Both constructors call init, which sets up the layout manager, a decoration
 * that spaces the tags, the adapter and a tag-click listener that moves the selection and redraws
 * the strip. bind passes its second argument to the click helper and fills the adapter from the
 * card's content list, showing the strip only when that list has more than one entry. onTouch asks
 * the parent not to intercept touches between a press and its release.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.QuickNewsTagCard;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardBinder;
import unnamed.KuaixunTagAdapter;
import unnamed.ScreenUtil;

public class KuaixunContentNaviCardViewHolder extends BaseItemViewHolderWithExtraData<QuickNewsTagCard, CardBinder<QuickNewsTagCard>> implements
        View.OnTouchListener {

    public RecyclerView recyclerView;
    public KuaixunTagAdapter adapter;

    public KuaixunContentNaviCardViewHolder(ViewGroup viewGroup) {
        // Null is passed as the action helper; this holder routes tag taps through the adapter's
        // listener instead.
        super(viewGroup, R.layout.card_list_navi_tab, null);
        init();
    }

    /**
     * Field initializers run before either constructor body, so the helper exists before init and
     * bind.
     */
    public FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");

    public final void init() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext4(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With no item animator, the full refresh after a tag selection redraws without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every tag but the last gets 9 dp of right spacing: with 4 tags, positions 0 to 2
                // pass position <= 2 and position 3 gets none. The adapter field is read at layout
                // time, after init has assigned it below.
                if (parent.getChildAdapterPosition(view) <= adapter.getItemCount() - 2)
                    outRect.set(0, 0, ScreenUtil.dpToPx(9f), 0);
                else
                    outRect.set(0, 0, 0, 0);
            }
        });
        adapter = new KuaixunTagAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setListener(new KuaixunTagAdapter.OnTagClickListener() {
            @Override
            public void onClick(int selectedPosition) {
                adapter.onTagSelected(selectedPosition);
                // A full refresh redraws both the previously selected tag and the new one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event to be handled further, so the strip still scrolls.
        return false;
    }

    public KuaixunContentNaviCardViewHolder(View view) {
        super(view, null);
        init();
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void bind(QuickNewsTagCard object, AdvertisementCardDelegate hh) {
        super.bind(object, hh);
        clickHelper.setReportInfo(hh);

        // With one tag or none, INVISIBLE hides the strip but keeps its space in the layout, and
        // the adapter keeps its previous tags.
        if (object.contentList.size() > 1) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setTags(object.contentList);
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /** Holds one tag of the row's tag strip (see KuaixunTagAdapter): the tag's text view. */
    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TagViewHolder(View itemView) {
            super(itemView);
        }
    }
}
