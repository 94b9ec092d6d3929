/*
 * Closes a popup menu, then passes the menu's chapter to the adapter's ItemActionListener as a
 * stop event; with no listener set, the click only closes the popup.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;
import android.widget.PopupWindow;

	public class PopupDismissClickListener implements View.OnClickListener {

		public final CartoonChapterMenuListener itemContext;
		public final PopupWindow popupWindow;

		public PopupDismissClickListener(CartoonChapterMenuListener itemContext, PopupWindow popupWindow) {
			this.itemContext = itemContext;
			this.popupWindow = popupWindow;

		}

		@Override
		public void onClick(View v) {
			popupWindow.dismiss();

			BaseDownloadViewHolder.ItemActionListener listener = itemContext.adapter.listener;
			if ( null != listener){
				listener.onItemStopped(itemContext.chapter);
			}
		}

	}
