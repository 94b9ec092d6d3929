package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the catalog's note list (NoteListAdapter). The adapter hands it the list's listener
 * once (initViews), which finds the row's views; bind gives it the row's item and position, which
 * clicks report to the listener.
 */
public abstract class BaseNoteHolder<T> extends RecyclerView.ViewHolder {

    public Context context;
    public NotesListener onItemClickListener;
    public T item;
    public int position;

    public BaseNoteHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public void initViews(NotesListener listener) {
        this.onItemClickListener = listener;
        initViews(itemView);
    }

    /** Finds (or sets up) the row's views. */
    public abstract void initViews(View view);

    public void bind(T item, int position) {
        this.item = item;
        this.position = position;
    }
}
