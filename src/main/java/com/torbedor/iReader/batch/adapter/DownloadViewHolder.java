/*
 * Base RecyclerView holder for download rows. Subclasses bind an item into the row with bindData
 * and decide with canSelect whether it may be checked; the given LinearLayout becomes the
 * itemView.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.torbedor.iReader.batch.model.DownloadData;

public abstract class DownloadViewHolder<T extends DownloadData> extends RecyclerView.ViewHolder {

	public DownloadViewHolder(LinearLayout parent, Context context) {
		super(parent);
	}

	public abstract void bindData(DownloadViewHolder viewHolder, T data);
	public abstract boolean canSelect(T data);
}
