/*
 * A list adapter that shows category names, one text row each, and marks one row as selected with
 * a background drawable; rows are reused through a view holder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oppo.news.R;

import java.util.List;

public class GroupCategoryAdapter extends BaseAdapter {

	public final LayoutInflater inflater;

	public final List<String> items;
	/**
	 * Starts at 0, so the first row is marked until setSelectedPosition is called; setting it does
	 * not redraw, rows pick it up on their next getView.
	 */
	public int selectedPosition;
	public final Context context;

	public GroupCategoryAdapter(final Context context, final List<String> items) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.items == null ? null : this.items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View contentView = convertView;
		// Only a newly inflated row gets a holder; a recycled row already carries one in its tag.
		if (contentView == null) {
			contentView = this.inflater.inflate(R.layout.app_group_category_item, parent, false);
			final ViewHolder holder = new ViewHolder();
			holder.nameView = (TextView) contentView.findViewById(R.id.name);
			contentView.setTag(holder);
		}

		final ViewHolder holder = (ViewHolder) contentView.getTag();
		holder.nameView.setText(this.items.get(position));
		
		// Both branches are needed because a recycled row may still carry the selected background
		// from its last position.
		if (position == selectedPosition) {
			holder.nameView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_group_categroy_bg));  
        }
		else {
			holder.nameView.setBackgroundDrawable(null);
		}
		// The size is set on each bind, scaled from 14 by FontSizeManager, so rows bound after a
		// font change use the new size.
		holder.nameView.setTextSize(FontSizeManager.getScaledTextSize(14.0F));

		return contentView;
	}

	public static class ViewHolder {
		public TextView nameView;

	}

}
