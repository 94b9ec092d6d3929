/*
 * RecyclerView adapter for a chapter's note list, where each row's getUIType picks its holder:
 * types 2 and 3 use NoteItemHolder, 5 uses WonderfulNoteSwitchHolder and 6 uses the HeaderView
 * heading. The adapter works directly on the list given to setItems. The add and remove helpers
 * change that list without notifying the RecyclerView, so callers notify it themselves. The
 * NotesListener set by setCallback is handed to each holder when it is created.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.idea.bean.Note;
import com.torbedor.iReader.idea.bean.NoteItem;
import com.torbedor.iReader.idea.bean.NoteListHeader;
import com.torbedor.iReader.tools.Util;

import java.util.LinkedList;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Passed to holders only when they are created, so holders made before setCallback get null.
     */
    public NotesListener callback;
    public List<NoteItem> items;
    public ChapterNotesView presenter;

    public NoteListAdapter(Context context, ChapterNotesView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Takes a list of any note row type (ideas, server notes, headers): the rows are read as
     * NoteItem, so the list is kept under that element type.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List<? extends NoteItem> items) {
        // The cast keeps the caller's own list, not a copy; later adds and removes change it, and
        // a fixed-size or read-only list makes them throw.
        this.items = (List<NoteItem>) items;
    }

    /**
     * Any view type other than 2, 3, 5 or 6 yields null.
     */
    public final RecyclerView.ViewHolder createViewHolderForType(int viewType) {
        BaseNoteHolder<NoteItem> holder = null;
        switch (viewType) {
            case 2:
            case 3:
                holder = new NoteItemHolder(context, presenter);
                break;
            case 5:
                holder = new WonderfulNoteSwitchHolder(context, presenter);
                break;
            case 6:
                holder = new HeaderView(context, presenter);
                break;
        }
        if (holder != null) {
            holder.initViews(callback);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null && position < items.size()) {
            return items.get(position).getUIType();
        }
        // An out-of-range position, or no list at all, gives -1.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound when there is no list or the position is past its end.
        if (holder == null || items == null || position >= items.size()) {
            return;
        }

        ((BaseNoteHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewHolderForType(viewType);
    }

    /**
     * Does nothing until setItems has supplied a list; the same holds for both remove methods.
     */
    public void addItems(LinkedList<Note> notes) {
        if (items != null) {
            items.addAll(notes);
        }
    }

    public void removeItem(NoteItem note) {
        if (items != null) {
            items.remove(note);
        }
    }

    public void removeItems(List<? extends NoteItem> removeNotes) {
        if (items != null) {
            items.removeAll(removeNotes);
        }
    }

    /**
     * Returns null when there is no list; an out-of-range index throws from List.get.
     */
    public NoteItem getItem(int index) {
        return items == null ? null : items.get(index);
    }

    public void setCallback(NotesListener callback) {
        this.callback = callback;
    }

    /**
     * The heading row above the other readers' notes (UI type 6): the chapter's name, in the
     * page's text colour. A tap reports its position to the list's listener, which loads the
     * notes anew.
     */
    public static class HeaderView extends BaseNoteHolder<NoteItem> implements View.OnClickListener {
        public ChapterNotesView host;
        public TextView titleView;

        public HeaderView(Context context, ChapterNotesView host) {
            super(context, new TextView(context));
            this.host = host;
        }

        @Override
        public void initViews(View view) {
            titleView = (TextView) view;
            // 16 dp of padding on three sides and half of it, 8 dp, at the bottom; the text is 14
            // sp.
            int pad = Util.dipToPixel(context, 16);
            titleView.setPadding(pad, pad, pad, pad / 2);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A colour of 0, or no host, leaves the TextView's default text colour.
            int color = host == null ? 0 : host.getFontColor2();
            if (color != 0) {
                titleView.setTextColor(color);
            }
            titleView.setOnClickListener(this);
        }

        @Override
        public void bind(NoteItem item, int position) {
            super.bind(item, position);
            // Items that are not a NoteListHeader, or that have a null title, show empty text.
            String title = item instanceof NoteListHeader ? ((NoteListHeader) item).getTitle() : null;
            titleView.setText(title == null ? "" : title);
        }

        @Override
        public void onClick(View v) {
            // position and onItemClickListener come from BaseNoteHolder; without a listener the
            // tap is ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        }
    }
}
