/*
 * RecyclerView holder for one second-level category item. bind shows the WellatroCategory name,
 * stores the position and styles the item as selected or not. A click reports the stored position,
 * together with the adapter position, to a ScrollStateListener. The styling also depends on the
 * night-mode setting, which is read each time applySelectedStyle runs.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.WellatroCategory;

public class SecondCategoryViewHolder extends BaseViewHolder6<WellatroCategory> {
    /**
     * The position passed to bind; it can differ from getAdapterPosition(), which is reported
     * alongside it on click.
     */
    public int position;
    public final TextView nameView;
    public boolean selected;

    public SecondCategoryViewHolder(View itemView, final BaseRecyclerFragment.BaseRecyclerAdapter.ScrollStateListener listener) {
        super(itemView);
        nameView = itemView.findViewById(R.id.second_category_name);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, clicks are ignored. position is read when the click
                // happens, so it reflects the last bind.
                if (listener != null)
                    listener.onStateChanged(true, position, getAdapterPosition());
            }
        });
    }

    public int getCategoryPosition() {
        return position;
    }

    public void bind(WellatroCategory data, boolean selected, int position) {
        nameView.setText(data.getCategoryName());
        applySelectedStyle(selected);
        this.position = position;
    }

    public void applySelectedStyle(boolean selected) {
        this.selected = selected;
        if (selected) {
            nameView.setTextColor(itemView.getResources().getColor(R.color.red_ed2626));
            boolean isNight = NightModePrefs.getInstance().isNightMode();
            nameView.setBackgroundResource(isNight ? R.drawable.bg_rounded_rect_radius20_26fc4246 : R.drawable.bg_rounded_rect_radius20_0ffc4246);
            return;
        }
        // Night mode is read on every call, so re-binding after a theme change picks up the new
        // colors and backgrounds.
        if (NightModePrefs.getInstance().isNightMode()) {
            nameView.setTextColor(itemView.getResources().getColor(R.color.title_black_nt));
            nameView.setBackgroundResource(R.drawable.bg_rect_radius22_222222);
        } else {
            nameView.setTextColor(itemView.getResources().getColor(R.color.title_black));
            nameView.setBackgroundResource(R.drawable.bg_rect_radius20_f7f7f7);
        }
    }
}
