/*
 * Backs the cartoon reading list: a flat list of pages from adjacent chapters, optionally framed
 * by head and tail placeholder pages marked with pageIndex Integer.MIN_VALUE and
 * Integer.MAX_VALUE. Callers first call addSentinels, then appendPages and prependPages insert
 * inside the placeholders. getView renders each entry: placeholders fill the display and carry the
 * neighbouring chapter number, while real pages get their stored size and image loader. Page views
 * are recycled, and each one is subscribed to the shared Observable only when it is created.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonBookPages.CartoonPage;
import com.torbedor.iReader.cartoon.SerialBook;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class CartoonPageAdapter extends BaseAdapter implements ChapterPageView {

    public Context context;
    public List<CartoonPage> pageItems;
    /**
     * Receives each real page through cachePage whenever that page is bound in getView.
     */
    public SerialBook reporter;
    public CartoonPageView.PageViewListener pageListener;
    /**
     * Must be set before views are created, because only new views are added as observers and
     * recycled views are not re-subscribed.
     */
    public Observable observable;
    public CartoonPage tailSentinel; // 尾部占位页
    public CartoonPage headSentinel; // 头部占位页

    public CartoonPageAdapter(Context context, SerialBook reporter,
            CartoonPageView.PageViewListener pageListener) {
        this.context = context;
        this.reporter = reporter;
        this.pageListener = pageListener;
        pageItems = new ArrayList<CartoonPage>();

        // Placeholders are recognised everywhere only by these pageIndex values. They have a null
        // owner and are reused across every addSentinels call.
        headSentinel = new CartoonPage(null);
        headSentinel.pageIndex = Integer.MIN_VALUE;
        tailSentinel = new CartoonPage(null);
        tailSentinel.pageIndex = Integer.MAX_VALUE;
    }

    public void setObservable(Observable observable) {
        this.observable = observable;
    }

    @Override
    public void removeHeadSentinel() {
        // Removes the first entry only if it is the head placeholder; an empty list or a real
        // first page is left alone.
        if (pageItems != null && pageItems.size() > 0) {
            CartoonPage p = pageItems.get(0);
            if (p.pageIndex == Integer.MIN_VALUE) {
                pageItems.remove(0);
            }
        }
    }

    @Override
    public void removeTailSentinel() {
        if (pageItems != null && pageItems.size() > 0) {
            CartoonPage p = pageItems.get(pageItems.size() - 1);
            if (p.pageIndex == Integer.MAX_VALUE) {
                pageItems.remove(pageItems.size() - 1);
            }
        }
    }

    @Override
    public void clearPages() {
        if (pageItems != null && pageItems.size() > 0) {
            pageItems.clear();
        }
    }

    @Override
    public int getPageCount() {
        if (pageItems == null) {
            return 0;
        } else {
            return pageItems.size();
        }
    }

    @Override
    public int getFirstChapterIndex() {
        // Skips the head placeholder and returns the first real page's owner pageCount, which
        // findPageIndex also matches as the chapter index. For example, [head, page owned by 5,
        // tail] gives 5. An empty list, a placeholder-only list or an ownerless page gives -1.
        if(pageItems!=null && pageItems.size()>0){
            CartoonPage p = pageItems.get(0);
            if(p.pageIndex == Integer.MIN_VALUE && pageItems.size()>1) {
                p = pageItems.get(1);
            }
            if(p.pageIndex != Integer.MIN_VALUE && p.pageIndex!=Integer.MAX_VALUE) {
                if (p.owner != null) {
                    return p.owner.pageCount;
                }
            }
        }
        return -1;
    }

    @Override
    public int getLastChapterIndex() {
        // Mirror of getFirstChapterIndex from the tail end: [head, page of 5, page of 6, tail]
        // gives 6.
        if(pageItems!=null && pageItems.size()>0){
            CartoonPage p = pageItems.get(pageItems.size()-1);
            if(p.pageIndex == Integer.MAX_VALUE && pageItems.size()>1) {
                p = pageItems.get(pageItems.size()-2);
            }
            if(p.pageIndex!= Integer.MIN_VALUE && p.pageIndex!=Integer.MAX_VALUE) {
                if (p.owner != null) {
                    return p.owner.pageCount;
                }
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        if (pageItems == null) {
            return 0;
        } else {
            return pageItems.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }

        return pageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CartoonPageView view;
        // New views start inactive and get the page listener and observer subscription here only;
        // a recycled convertView keeps whatever it had.
        if (convertView == null) {
            view = new CartoonPageView(context);
            view.setPageListener(pageListener);
            view.setActive(false);
            if (observable != null) {
                observable.addObserver(view);
            }
        } else {
            view = (CartoonPageView) convertView;
        }

        CartoonPage p = pageItems.get(position);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Layout params are created once per view and then changed in place on every bind.
        if (lp == null) {
            lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        }
        view.setTag(R.id.tag_key, p);
        // The head shows the chapter before the first loaded one and the tail the chapter after
        // the last, each sized to the full display. With loaded chapters 5 to 6, the head shows 4
        // and the tail 7.
        if (p.pageIndex == Integer.MIN_VALUE) {
            view.setChapterIndex(getFirstChapterIndex() - 1);
            lp.width = DeviceInfor.DisplayWidth(context);
            lp.height = DeviceInfor.DisplayHeight(context);
        } else if (p.pageIndex == Integer.MAX_VALUE) {
            view.setChapterIndex(getLastChapterIndex() + 1);
            lp.width = DeviceInfor.DisplayWidth(context);
            lp.height = DeviceInfor.DisplayHeight(context);
        } else {
            // Real pages take their width from the page's retries field and their height from its
            // size field.
            lp.width = p.retries;

            lp.height = p.size;
            boolean gap = false;
            // The first page of a chapter that is not at list position 0 gets 8 dp of extra height
            // and a gap flag, which separates it from the chapter above.
            if (p.pageIndex == 1) {
                if (position != 0) {
                    lp.height += Util.dipToPixel2(context, 8);
                    gap = true;
                }
            }
            view.bindPage(p, gap);

            reporter.cachePage(p, 11);

            ZoomImageView img = (ZoomImageView)view.getImageView();
            img.setLoader(p.getLoader());
        }

        return view;
    }

    @Override
    public List<CartoonPage> getPageItems() {
        return pageItems;
    }

    @Override
    public void addSentinels() {
        if (pageItems == null) {
            pageItems = new ArrayList<CartoonPage>();
        }
        pageItems.clear();
        pageItems.add(headSentinel);
        pageItems.add(tailSentinel);
    }

    @Override
    public void appendPages(List<CartoonPage> pages) {
        if (pages == null) {
            return;
        }

        // On an empty list, nothing is added and the given pages are dropped.
        if (pageItems != null && pageItems.size() > 0) {
            if (pageItems.get(pageItems.size() - 1).pageIndex == Integer.MAX_VALUE) {
                // 插入到尾部占位页之前
                pageItems.addAll(pageItems.size()-1, pages);
            } else {
                pageItems.addAll(pages);
            }
        }
    }

    @Override
    public void setPages(List<CartoonPage> pages) {
        if (pages == null) {
            return;
        }

        // Replaces the list reference itself, so the caller's list becomes the adapter's and later
        // inserts change it.
        pageItems = pages;
    }

    @Override
    public void prependPages(List<CartoonPage> pages) {
        if (pages == null) {
            return;
        }

        if (pageItems != null && pageItems.size() > 0) {
            if (pageItems.get(0).pageIndex == Integer.MIN_VALUE) {
                // Inserts after the head placeholder so that the placeholder stays first.
                pageItems.addAll(1, pages);
            } else {
                pageItems.addAll(0, pages);
            }
        }
    }

    @Override
    public int findPageIndex(int chapterIdx, int pageIdx) {
        // Linear scan for the first page whose pageIndex and owner pageCount both match; returns
        // -1 when none does. Placeholders never match because they have no owner.
        int pos = -1;
        if (pageItems != null && pageItems.size() > 0) {
            int size = pageItems.size();
            CartoonPage p;
            for (int i = 0; i < size; i++) {
                p = pageItems.get(i);
                if (p.pageIndex == pageIdx && p.owner != null
                        && p.owner.pageCount == chapterIdx) {
                    pos = i;
                    break;
                }
            }
        }

        return pos;
    }

    @Override
    public CartoonPage getPage(int pos) {
        int count = getPageCount();
        if (pos < 0 || pos >= count) {
            return null;
        }
        return pageItems.get(pos);
    }

}
