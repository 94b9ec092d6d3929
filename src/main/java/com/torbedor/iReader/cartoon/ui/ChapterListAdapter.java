/*
 * Adapter for a cartoon's chapter list that colours and marks each row from the chapter's download
 * state. getView inflates or reuses a row, tags it with its chapter under tag_key, and calls
 * bindView without a download message. In that case the state comes only from the chapter's local
 * file and remote path. Callers holding a DownloadMessage can call bindView directly to show its
 * status instead. The selected chapter is matched by chapterId, not by list position.
 */
package com.torbedor.iReader.cartoon.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonChapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadMessages;

public class ChapterListAdapter extends BaseAdapter {
    public List<CartoonChapter> chapters;
    public Context context;
    /**
     * Compared against chapterId in bindView, not against row positions.
     */
    public int selectedIndex = 0;

    public ChapterListAdapter(Context context, int selectedIndex) {
        // Starts empty so getCount and getView work before setChapters is called.
        this.chapters = new ArrayList<>();
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public CartoonChapter getChapter(int index) {
        // Throws IndexOutOfBoundsException for an index outside the current list.
        return chapters.get(index);
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int arg0) {
        return getChapter(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is the position itself.
        return arg0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        CartoonChapter chapter = getChapter(arg0);
        View view;
        if (arg1 == null) {
            LayoutInflater minflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = minflater.inflate(R.layout.cartoon_chapter_item, null);
        } else {
            view = arg1;
        }

        view.setTag(R.id.tag_key, chapter);
        bindView(view, chapter, null);
        return view;
    }

    public void setChapters(List<CartoonChapter> chapters) {
        // The list is held as given, so ChapterSortMenuListener can reverse it in place and pass
        // it back.
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public List<CartoonChapter> getChapters() {
        return chapters;
    }

    public void bindView(View arg0, CartoonChapter arg1, DownloadMessages.DownloadMessage arg2) {
        // State order: a local file wins and gives 4; otherwise a message's status is used;
        // without a message, a remote path gives 2 and neither gives 0. For example, a chapter
        // with no local file, a remote path and no message gets state 2 and the downloading icon.
        int state;
        if (arg1.checkLocalFile()) {
            state = 4;
        } else if (arg2 == null) {
            if (arg1.hasRemotePath()) {
                state = 2;
            } else {
                state = 0;
            }
        } else {
            state = arg2.status;
        }
        ViewGroup view = (ViewGroup) arg0;
        TextView text = (TextView) view.findViewById(R.id.cartoon_chapter_id_txt);
        ImageView status = (ImageView) view.findViewById(R.id.cartoon_chapter_id_image);
        // The selected chapter's accent colour overrides the colour chosen by state.
        if (arg1.chapterId == this.selectedIndex) {
            text.setTextColor(this.context.getResources().getColor(R.color.color_common_text_accent));
        } else if (state == 4) {
            text.setTextColor(this.context.getResources().getColor(R.color.color_common_text_secondary));
        } else {
            text.setTextColor(this.context.getResources().getColor(R.color.color_common_text_tertiary));
        }

        // every other state shows the downloading icon
        if (state == 4 || state == 0) {
            // Bundled chapters show the free badge; others get a transparent image, which clears
            // any icon left on a recycled row.
            if (arg1.bundled) {
                status.setImageResource(R.drawable.chapter_free_onitem);
            } else {
                status.setImageResource(R.color.transparent);
            }
        } else {
            status.setImageResource(R.drawable.cartoon_chapter_downloading);
        }
        text.setText(arg1.chapterName);
    }
}
