/*
 * Shows one NaviProfileChuileiHistoryHorizontalCard per PageData. pages and pageViews are parallel
 * lists: each card is created up front and reused, and instantiateItem only moves it into the
 * container. getItemPosition looks a card up in pageViews, so a removed card reports
 * POSITION_NONE. updatePages edits both lists to match a new page list, and setPrimaryItem
 * refreshes the card that becomes current.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.viewholder.chuilei;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class NaviProfileChuileiHistoryPagerAdapter extends PagerAdapter {

    public final Context context;
    /**
     * Parallel to pageViews: index i of each list describes the same page, and every change edits
     * both lists.
     */
    public final List<PageData> pages = new ArrayList<>();
    public final List<View> pageViews = new ArrayList<>();

    /**
     * Last card passed to setPrimaryItem. It is compared by identity, so paging A, then B, then
     * back to A refreshes A again.
     */
    public NaviProfileChuileiHistoryHorizontalCard currentCard;

    public NaviProfileChuileiHistoryPagerAdapter(Context context, PageDataSource datSource, List<PageData> pages) {
        this.context = context;
        // The elements are copied into pages, so later changes to the caller's list do not affect
        // this adapter.
        this.pages.addAll(pages);
        initPages();
    }

    public final void initPages() {
        for (PageData pageData : pages) {
            NaviProfileChuileiHistoryHorizontalCard card = new NaviProfileChuileiHistoryHorizontalCard(context);
            card.setType(pageData);
            pageViews.add(card);
        }
    }

    /**
     * Removes from both lists at the same index and then notifies the pager; the index must be
     * valid for pages.
     */
    public final void removePage(int index) {
        pages.remove(index);
        pageViews.remove(index);

        notifyDataSetChanged();
    }

    public final void addPage(int index, PageData type) {
        pages.add(index, type);

        NaviProfileChuileiHistoryHorizontalCard card = new NaviProfileChuileiHistoryHorizontalCard(context);
        card.setType(type);
        pageViews.add(index, card);

        notifyDataSetChanged();
    }

    public void updatePages(List<PageData> pages) {
        // Removal walks from the end, so indexes not yet visited stay valid while items are
        // removed. Example: current [XIMA_AUDIO, MIGU_TV, MIGU_MOVIE] with new [XIMA_AUDIO,
        // MIGU_MOVIE] removes only index 1.
        for (int i = this.pages.size() - 1; i > -1; i--) {
            if (!pages.contains(this.pages.get(i))) {
                removePage(i);
            }
        }

        // A missing page is inserted at its index in the new list. With current [XIMA_AUDIO] and
        // new [MIGU_TV, XIMA_AUDIO], MIGU_TV goes in at 0. Pages that are already present are not
        // moved.
        for (int i = 0, size = pages.size(); i < size; i++) {
            if (!this.pages.contains(pages.get(i))) {
                addPage(i, pages.get(i));
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the card stays in pageViews for reuse.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof View) {
            int index = pageViews.indexOf(object);

            // A view that removePage took out of pageViews reports POSITION_NONE so the pager
            // drops it. A kept view reports its current index, which lets notifyDataSetChanged
            // reposition it.
            return index < 0 ? POSITION_NONE : index;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pageViews.get(position);
        // A reused card may still have a parent, so it is detached first, because adding a view
        // that already has a parent throws.
        if (view.getParent() != null) {
            ((ViewManager) view.getParent()).removeView(view);
        }
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

        // The refresh runs only when the primary card changes, so repeated calls for the same page
        // do not reload its items.
        if (object instanceof NaviProfileChuileiHistoryHorizontalCard) {
            if (object != currentCard) {
                currentCard = (NaviProfileChuileiHistoryHorizontalCard) object;
                currentCard.refreshItems();
            }
        }
    }

    public NaviProfileChuileiHistoryHorizontalCard getCurrentCard() {
        return currentCard;
    }

    public interface PageDataSource {}

    /**
     * Each constant carries its tab title, which getPageTitle returns, and a typeId.
     */
    public enum PageData{
        XIMA_AUDIO("音频", 0),
        MIGU_TV("电视台", 1),
        MIGU_MOVIE("影视剧", 2);

        public static final PageData values[] = PageData.values();

        public final String title;
        public final int typeId;

        PageData(String title, int id) {
            this.title = title;
            this.typeId = id;
        }
    }
}
