package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A ListAdapter with extra getView2 and getItemId2 entry points that take the same arguments.
 */
public interface ExtendedListAdapter extends ListAdapter {
    View getView2(int position, View convertView, ViewGroup parent);

    long getItemId2(int position);
}
