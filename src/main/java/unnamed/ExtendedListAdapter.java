package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * StickyListHeadersAdapter under the names this copy had: getView2 = getHeaderView (the view of
 * a position's section header), getItemId2 = getHeaderId (the section of a position). The
 * library's names hand on to them, so a StickyListHeadersListView takes these adapters.
 */
public interface ExtendedListAdapter extends ListAdapter, StickyListHeadersAdapter {
    View getView2(int position, View convertView, ViewGroup parent);

    long getItemId2(int position);

    @Override
    default View getHeaderView(int position, View convertView, ViewGroup parent) {
        return getView2(position, convertView, parent);
    }

    @Override
    default long getHeaderId(int position) {
        return getItemId2(position);
    }
}
