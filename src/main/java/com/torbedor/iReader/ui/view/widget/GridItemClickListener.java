/*
 * Click listener for one grid cell that reports the view and position captured at construction to
 * the layout's item-click listener.
 */
package com.torbedor.iReader.ui.view.widget;

import android.view.View;

public class GridItemClickListener implements View.OnClickListener {

	public final int position;

	public final View view;

	public final CustomGridLayout layout;

	public GridItemClickListener(CustomGridLayout layout, View view, int position) {
		this.layout = layout;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is looked up at click time, so nothing happens while none is set; the
		// clicked v is ignored and the stored view is reported instead.
		if (CustomGridLayout.getOnItemClickListener(layout) != null) {
			CustomGridLayout.getOnItemClickListener(layout).onItemClick(view, position);
		}

	}
}
