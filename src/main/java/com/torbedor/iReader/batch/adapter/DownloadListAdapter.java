/*
 * ListView adapter over download entries, either audio chapters (ChapterBean) or cartoon chapters.
 * The constructor marks items that cannot be selected before any row is drawn. getView reuses row
 * holders kept in the view tag and lets each holder bind its item.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.List;

import unnamed.PaintCache;

public class DownloadListAdapter<T extends DownloadData> extends BaseAdapter {
	public List<T> items;
	public Context  context;

	public DownloadListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		// This check runs once, in the constructor, over the list as given; items added to items
		// later are not checked.
		for (T tmp : this.items) {
			// status 4: download finished
			boolean complete = tmp.downloadStatus == 4;
			boolean isExisting = false;
			// Only items with a non-empty book id are checked for an existing task; the others
			// depend on downloadStatus alone.
			if (!StringUtils2.isEmpty(tmp.getBookId())) {
				if (tmp instanceof ChapterBean) {
					// Chapters are checked with the batch downloader. A book id that is not an int
					// makes parseInt throw, and that or any other exception counts as no task.
					try {
						isExisting = BatchDownloaderManager.instance().isTaskExist(Integer.parseInt(tmp.getBookId()),
								tmp.getChapterId(), tmp.getType());
					} catch (Exception e) {
						isExisting = false;
					}
				} else if (tmp instanceof CartoonChapter) {
					// A cartoon chapter counts as existing when PaintCache holds a non-empty entry
					// for its book and chapter id.
					isExisting = !StringUtils2.isEmpty(PaintCache.getInstance().getEntry(tmp.getBookId(), tmp.getChapterId()));
				}
			}
			if (complete || isExisting) {
				// check state 2: not selectable
				tmp.mCheckStatus = 2;
			}
		}
	}

	@Override
    public int getCount() {
		// A null list reports zero rows, so getView is not asked for any.
		return items == null ? 0 : items.size();
	}

	@Override
    public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
    public long getItemId(int position) {
		return position;
	}

    @Override
    public View getView(int pos, View convertView, ViewGroup container) {
        T item = items.get(pos);

        View view;
        DownloadViewHolder viewHolder;
        // A holder is created once per new view and stored as its tag. A recycled convertView
        // brings back the holder made for whichever item first used that view.
        if (convertView == null) {
            viewHolder = createHolder(context, item);
			view = viewHolder.itemView;
			view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (DownloadViewHolder) view.getTag();
        }

        viewHolder.bindData(viewHolder, item);
        return view;
    }

    private DownloadViewHolder createHolder(Context context, T item) {
	    LinearLayout parent = new LinearLayout(context);
	    parent.setOrientation(LinearLayout.VERTICAL);
	    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
	    int dp10 = Util.dipToPixel(context, 10);
	    int dp16 = Util.dipToPixel(context, 16);
	    parent.setPadding(dp10, 0, dp16, 0);
	    parent.setLayoutParams(params);

	    // ChapterBean items get a ChapterHolder and every other item gets a CartoonDownloadHolder.
	    // Each holder sits in a vertical LinearLayout padded 10dp on the left and 16dp on the
	    // right.
	    if (item instanceof ChapterBean) {
	        return new ChapterHolder(parent, context);
        } else {
	        return new CartoonDownloadHolder(parent, context);
        }
    }
}
