package unnamed;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.comic.ComicChapter;

/**
 * One row of a comic album's catalog (ComicChapterAdapter, ComicCatalogRefreshListView): the
 * chapter's title; the chapter being read (its order number) is shown bold and selected. A tap
 * marks the chapter as the one being read and opens it in the comic reader.
 */
public class ComicChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ComicChapterPresenter5 presenter;
    public final TextView titleView;
    public ComicChapter chapter;

    public ComicChapterViewHolder(ViewGroup parent, ComicChapterPresenter5 presenter) {
        super(createRow(parent));
        this.presenter = presenter;
        this.titleView = (TextView) itemView;
        itemView.setOnClickListener(this);
    }

    private static TextView createRow(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        int padding = ScreenUtil.dpToPx(15f);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setSingleLine(true);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Shows the chapter; the delegate of the list's ad slots has nothing to do with chapter rows. */
    public void bind(ComicChapter chapter, AdvertisementCardDelegate actionContext) {
        this.chapter = chapter;
        titleView.setText(chapter.title);
        updateState(presenter != null && presenter.view != null ? presenter.getOrderNum() : -1);
    }

    /** Marks the row when its chapter is the one with this order number (the one being read). */
    public void updateState(int order) {
        boolean reading = chapter != null && chapter.orderNum == order;
        itemView.setSelected(reading);
        titleView.setTypeface(null, reading ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void onClick(View v) {
        if (chapter == null || presenter == null) {
            return;
        }
        if (presenter.view != null) {
            presenter.showChapter(chapter);
        }
        presenter.openChapter(chapter);
    }
}
