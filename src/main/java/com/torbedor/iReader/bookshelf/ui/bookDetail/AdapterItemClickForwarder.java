/*
 * Relays a detail-card click, which arrives from the adapter's shared clickForwarder, to whatever
 * listener the adapter holds at that moment, and does nothing when none is set.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

public class AdapterItemClickForwarder implements BookDetailView.OnDetailClickListener {
    public final BookDetailPagerAdapter adapter;

    public AdapterItemClickForwarder(BookDetailPagerAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onDetailClick() {
        if(BookDetailPagerAdapter.getListener(adapter) != null){
            BookDetailPagerAdapter.getListener(adapter).onPagerItemClick();
        }
    }
}
