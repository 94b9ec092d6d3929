/*
 * Backs a bookshelf grid where isAdded marks the trailing "add" entry and isFavorite doubles as
 * the per-book selection flag. In edit mode a tap on a book toggles its selection and shows its
 * check box. Outside edit mode the tap opens the book's detail screen, and the add entry opens the
 * book channel or a channel search; both clicks log a statistics event tagged with sourceType. The
 * selection helpers read, remove or clear flagged books and always skip the add entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.novel.BookInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the bookshelf: the user's books plus a trailing "add" entry.
 */
public class BookshelfAdapter extends BaseListAdapter3<BookInfo, BookshelfItemHolder> {
    /**
     * Read at bind time and at click time, so a change only shows after a refresh, which
     * setEditMode performs.
     */
    public boolean editing;
    public final int sourceType;

    public BookshelfAdapter(Context context, int layoutId, int sourceType) {
        super(context, layoutId);
        this.sourceType = sourceType;
    }

    /**
     * Unlike hasSelectedItem, this leaves out books without a uuid, so the returned list can be
     * shorter than the selection the user sees.
     */
    public List<BookInfo> getSelectedItems() {
        List<BookInfo> selectedList = new ArrayList<>();
        for (BookInfo item : items) {
            if (!item.isAdded && item.isFavorite && !TextUtils.isEmpty(item.uuid)) {
                selectedList.add(item);
            }
        }
        return selectedList;
    }

    public boolean hasSelectedItem() {
        for (BookInfo item : items) {
            if (!item.isAdded && item.isFavorite) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNonAdditionItem() {
        for (BookInfo item : items) {
            if (!item.isAdded) {
                return true;
            }
        }
        return false;
    }

    public int removeSelectedItems() {
        int count = 0;
        // Walks from the end so each removal only shifts items already visited: for [A*, B, C*,
        // add] with * selected, it removes index 2 and then index 0, leaving [B, add] and
        // returning 2.
        for (int i = items.size() - 1; i >= 0; i--) {
            BookInfo item = items.get(i);
            if (!item.isAdded && item.isFavorite) {
                items.remove(i);
                ++count;
            }
        }
        this.notifyDataSetChanged();
        return count;
    }

    @Override
    public BookshelfItemHolder createViewHolder(View convertView, int viewType) {
        return new BookshelfItemHolder(convertView);
    }

    @Override
    public void bindViewHolder(BookshelfItemHolder holder, int position) {
        final BookInfo item = items.get(position);

        boolean nightMode = NightModePrefs.getInstance().isNightMode();
        if (item.isAdded) {
            holder.thumbnail.setImageResource(nightMode ? R.drawable.bookshelf_add_nt : R.drawable.bookshelf_add);
            holder.thumbnail.addFlags(new long[]{512L});
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the lookup yields a channel with an id, the user goes to that group;
                    // otherwise a channel search is launched instead.
                    Channel channel = ChannelManager.getInstance().findChannel("", "");
                    if (channel != null && !TextUtils.isEmpty(channel.id)) {
                        NavibarHomeActivity.launchToGroup((Activity) context, "", channel.id, false);
                    } else {
                        channel = new Channel();
                        channel.url = "";
                        ChannelLauncher.searchChannel((Activity) context, channel);
                    }
                    // logging
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(300);
                    eventBuilder.setSourceType(sourceType);
                    eventBuilder.setPageName("Ownbooks");
                    eventBuilder.send();
                }
            });
        } else {
            // A holder that last showed the add entry may be reused for a book, so the thumbnail
            // flags are set again here.
            holder.thumbnail.setFlags(new long[]{});
            if (!TextUtils.isEmpty(item.cover)) {
                holder.thumbnail.setImageUrl(item.cover, 0, true);
            } else {
                DebugException.throwIt("BookShelf Image Url is Empty!");
            }
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editing) {
                        // While editing, a tap flips this book's selection and redraws the list so
                        // its check mark follows.
                        item.isFavorite = !item.isFavorite;
                        notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent(context, BookInfoActivity.class);
                        intent.putExtra("bookinfo_uuid_key", item.uuid);
                        context.startActivity(intent);

                        //logging
                        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(26);
                        eventBuilder.setSourceType(sourceType);
                        eventBuilder.setUuid(item.uuid);
                        eventBuilder.setBookName(item.bookName);
                        eventBuilder.send();
                    }
                }
            });
        }

        // The check box appears only for real books while editing, but its checked state always
        // mirrors isFavorite.
        holder.setCheckVisible(editing && !item.isAdded);
        holder.setChecked(item.isFavorite);
        if (item.isAdded) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setText(item.bookName);
            holder.nameView.setVisibility(View.VISIBLE);
        }
    }

    public void setEditMode(boolean editMode) {
        // Refreshing only on an actual change avoids redrawing the list when the mode is set to
        // its current value.
        if (editing != editMode) {
            editing = editMode;
            notifyDataSetChanged();
        }
    }

    public void insertItemsAtTop(List<BookInfo> models, boolean appendAdd) {
        boolean exist = false;
        for (BookInfo m : models) {
            // Each model goes to index 0 in turn, so the batch lands at the top in reverse order:
            // inserting [X, Y] before [A] yields [Y, X, A].
            items.add(0, m);
        }
        if (appendAdd) {
            // The add entry is appended only when the list holds none yet, so repeated calls do
            // not add a second one.
            for (BookInfo m : items) {
                if (m.isAdded) {
                    exist = true;
                }
            }
            if (!exist) {
                BookInfo m = new BookInfo();
                m.isFavorite = false;
                m.isAdded = true;
                m.uuid = "addition";

                items.add(m);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Mutates the caller's list by appending the add entry, then hands that same list to setData.
     */
    public void appendAdditionItem(List<BookInfo> contribSubs) {
        BookInfo m = new BookInfo();
        m.isFavorite = false;
        m.isAdded = true;
        m.uuid = "addition";

        contribSubs.add(m);
        setData(contribSubs);
    }

    public void clearSelection() {
        // Unselects every book but does not notify the adapter, so the visible check marks change
        // only on the next refresh.
        for (BookInfo mv : items) {
            if (!mv.isAdded) {
                mv.isFavorite = false;
            }
        }
    }
}
