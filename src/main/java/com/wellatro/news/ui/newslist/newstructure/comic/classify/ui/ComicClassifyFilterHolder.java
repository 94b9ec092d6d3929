/*
 * Shows the filter rows of the comic classify list inside one FrameLayout and keeps their open or
 * closed state in step with a shared static flag. bindItem stores the filter bean and calls
 * bindFilters. That method builds a FilterScrollDelegate over the bean's adapter data, clears the
 * container and adds the first row through addFilterAt, obtainView and addViewToContainer. The
 * delegate hands a chosen filter result back through onResult, which forwards it to the presenter.
 * An EmptyConfig event on EventBus makes the holder refresh or close the rows, so the holder
 * registers itself both when bound and when attached, and unregisters on detach.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyPresenter;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DataCallback;
import unnamed.EmptyConfig;
import unnamed.FilterScrollDelegate;
import unnamed.PopupAdController;

public class ComicClassifyFilterHolder extends BaseViewHolder<ComicAlbumFilterBean> implements DataCallback {
    /**
     * Static, so every instance of this holder sees one value; bindFilters and the EmptyConfig
     * handler read it, and nothing in this class writes it.
     */
    public static boolean expanded = true;  // 过滤条是否展开

    public Context context;// 上下文
    public ComicClassifyPresenter presenter; // 分类漫画presenter
    /**
     * Replaced on every bindFilters call that has a bean. obtainView, addFilterAt and the event
     * handler all use it, so none of them may run before the first such bind.
     */
    public PopupAdController adapter;  // 适配器

    public List<List<ComicAlbumFilterBean.FilterItem>> adapterData;
    //存放的数据
    public ComicAlbumFilterBean filterBean;
    // 漫画过滤条
    public FrameLayout container;
    //分割部分
    public View divider;


    public ComicClassifyFilterHolder(ViewGroup parent, ComicClassifyPresenter presenter) {
        super(parent, R.layout.comic_classify_filter_item);
        this.context = parent.getContext();
        this.presenter = presenter;
        initViews();
    }

    public final void initViews() {
        container = findView(R.id.frameLayoutContainer);
        divider = findView(R.id.card_divide);
    }


    // 获取指定位置的尾部view
    public final View obtainView(int tailIndex) {
        // Reuses the child already at this index and inflates through the adapter only when the
        // slot is empty, which is always the case right after removeAllViews.
        View tail = container.getChildAt(tailIndex);
        if (tail == null) {
            // the tail may has not been created
            tail = adapter.inflateView(tailIndex, container);
        }
        return tail;
    }

    // 负责设置适配器
    public final void bindFilters() {
        // With no bean, the earlier adapter and views stay exactly as they were.
        if (filterBean == null) {
            return;
        }
        adapterData = filterBean.getAdapterData();
        adapter = new FilterScrollDelegate<>(context, "", adapterData, this);
        // 移除已有的视图
        container.removeAllViews();
        // Only index 0 is added here, and since the container was just emptied, obtainView
        // inflates it fresh.
        addFilterAt(0);
        // A collapsed state is applied to the new delegate at once, so a rebind doesn't briefly
        // show open rows or the divider.
        if (!expanded) {
            adapter.close();
            divider.setVisibility(View.GONE);
        }
    }

    // 添加指定位置view
    public final void addFilterAt(int pos) {
        View view = obtainView(pos);
        int type = adapter.getViewType(pos);
        // The view type from the adapter is passed on as the bottomMargin argument.
        addViewToContainer(pos, view, type);
    }

    // 增加视图到容器
    public final void addViewToContainer(int position, View view, int bottomMargin) {
        // position may equal adapter.getCount(), meaning a slot right after the last one, but may
        // not exceed it. A negative position or a missing view throws at once.
        if (view == null || position > adapter.getCount() || position < 0) {
            throw new IllegalStateException("the view at " + position + " cannot be null");
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = bottomMargin;
        // Full width, height wrapping content; inserting at position shifts any later children up
        // by one index.
        container.addView(view, position, params);
    }

    @Override
    public void onResult(List data) {
        // The same result list goes to showAlbums first, then to applyFilter.
        presenter.showAlbums(data);
        presenter.applyFilter(data);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // EventBus throws if one object registers twice, and bindItem may have registered already,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyConfig event) {
        if (event == null) {
            return;
        }
        // update the container items
        if (expanded) {
            divider.setVisibility(View.VISIBLE);
            adapter.refresh();
        } else {
            adapter.close();
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItem(ComicAlbumFilterBean videoClassifyFilterBean) {
        super.bindItem(videoClassifyFilterBean);
        filterBean = videoClassifyFilterBean;
        bindFilters();
        // Registering here as well covers a bind that happens before onAttach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
