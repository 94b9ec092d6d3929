/*
 * Wraps another ExtendedListAdapter and forwards every call to it, except getView. getView also
 * records each produced view against its item ids and hides rows whose id is in hiddenItemIds.
 * Hidden rows are set to GONE rather than removed, so counts and positions stay those of the
 * delegate.
 */
package unnamed;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

public class HideableAdapter extends BaseAdapter implements ExtendedListAdapter {

    /**
     * Links each produced view with getItemId of its position, updated on every getView call.
     */
    public TwoWayMap<View, Long> viewItemIds = new TwoWayMap<View, Long>();
    /**
     * Keyed by getItemId2 narrowed to int, not by the list position.
     */
    public PositionToViewMap<Integer, View> positionViews = new PositionToViewMap<Integer, View>();
    /**
     * Holds getItemId2 values, not getItemId values. It is an ArrayList, so each contains check is
     * a linear scan.
     */
    public Collection<Long> hiddenItemIds = new ArrayList<Long>();
    public final ExtendedListAdapter delegate;
    public HideableAdapter(ExtendedListAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
	public android.view.View getView2(int position, android.view.View convertView, android.view.ViewGroup parent) {
		return delegate.getView2(position, convertView, parent);
	}

    @Override
	public boolean areAllItemsEnabled() {
		return delegate.areAllItemsEnabled();
	}

    @Override
	public int getCount() {
		return delegate.getCount();
	}

    @Override
	public Object getItem(int position) {
		return delegate.getItem(position);
	}

    @Override
	public long getItemId(int position) {
		return delegate.getItemId(position);
	}

    @Override
	public int getItemViewType(int position) {
		return delegate.getItemViewType(position);
	}

    @Override
    public long getItemId2(int position) {
		return delegate.getItemId2(position);
	}

    @Override
	public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
		android.view.View view = delegate.getView(position, convertView, parent);
        viewItemIds.put(view, getItemId(position));
        positionViews.put(Integer.valueOf((int)getItemId2(position)), view);
        // getItemId2 is boxed to Long and compared with equals, so the stored values must be Long.
        if (hiddenItemIds.contains(getItemId2(position))) {
        	view.setVisibility(View.GONE);
        } else {
        	// Visibility is set back explicitly because the view may be a recycled one that was
        	// hidden for an earlier item.
        	view.setVisibility(View.VISIBLE);
        }
        return view;
	}

    @Override
	public int getViewTypeCount() {
		return delegate.getViewTypeCount();
	}

    @Override
	public boolean hasStableIds() {
		return delegate.hasStableIds();
	}

    @Override
	public boolean isEmpty() {
		return delegate.isEmpty();
	}

    @Override
	public boolean isEnabled(int position) {
		return delegate.isEnabled(position);
	}

    @Override
	public void registerDataSetObserver(android.database.DataSetObserver observer) {
		// Observers go straight to the delegate, so its change notifications reach the list
		// without passing through this wrapper.
		delegate.registerDataSetObserver(observer);
	}

    @Override
	public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
		delegate.unregisterDataSetObserver(observer);
	}

}
