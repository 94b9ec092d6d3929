/*
 * Supplies one BookDetailView per pager page from a list of shelf books. Positions wrap modulo the
 * list size, so two or more books page endlessly. Every created view shares clickForwarder, which
 * calls the listener set through setListener.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.BookInfo2;

public class BookDetailPagerAdapter extends PagerAdapter {
	public ArrayList<BookInfo2> items;
	public Context context;
	public BookDetailView.OnDetailClickListener clickForwarder = new AdapterItemClickForwarder(this);
	public BookDetailPagerAdapter.OnPagerItemClickListener listener;

	public BookDetailPagerAdapter(Context context, ArrayList<BookInfo2> items) {
		this.items = items;
		this.context = context;
	}

	public static OnPagerItemClickListener getListener(BookDetailPagerAdapter adapter) {
		return adapter.listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	// More than one item: an unbounded count lets the pager loop around
	@Override
	public int getCount() {
		// One book gives a count of 1 and none gives 0, so instantiateItem's modulo is never run
		// on an empty list.
		return items == null ? 0 : items.size() > 1 ? Integer.MAX_VALUE : items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The pager passes raw positions up to Integer.MAX_VALUE, and the modulo maps them back
		// into the list: with 5 books, position 12 becomes index 2.
		position = position % items.size();
		BookInfo2 info = items.get(position);
		BookDetailView view = new BookDetailView(context, info.lastModified);
		view.setListener(clickForwarder);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setListener(OnPagerItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 让UI知道 notifyDataChanged调用后 viewpager的位置信息失效
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return "";
	}

	public interface OnPagerItemClickListener {
		void onPagerItemClick();
	}

}
