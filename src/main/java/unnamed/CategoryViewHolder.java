/*
 * View holder for one category label that styles itself as selected or not. bind sets the name,
 * stores the category index and applies a style through setSelected. A click on an unselected
 * holder only reports the index and adapter position to the scroll-state listener; the selected
 * state changes only when something calls setSelected. Names of four or more characters use a
 * smaller size in both styles.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.WellatroCategory;

public class CategoryViewHolder extends BaseViewHolder6<WellatroCategory> {

    public boolean selected;

    public int categoryIndex;

    public final TextView nameView;

    public final BaseRecyclerFragment.BaseRecyclerAdapter.ScrollStateListener stateListener;

    public static boolean isSelected(CategoryViewHolder holder) {
        return holder.selected;
    }

    public static int getCategoryIndex(CategoryViewHolder holder) {
        return holder.categoryIndex;
    }

    public static BaseRecyclerFragment.BaseRecyclerAdapter.ScrollStateListener getStateListener(CategoryViewHolder holder) {
        return holder.stateListener;
    }

    public CategoryViewHolder(View view, BaseRecyclerFragment.BaseRecyclerAdapter.ScrollStateListener scrollStateListener) {
        super(view);
        view.getContext();
        this.nameView = (TextView) view.findViewById(R.id.category_name);
        this.stateListener = scrollStateListener;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clicks on the already selected holder are ignored, so the listener hears only
                // about a change of selection.
                if (!CategoryViewHolder.isSelected(CategoryViewHolder.this)) {
                    CategoryViewHolder.getStateListener(CategoryViewHolder.this).onStateChanged(true, CategoryViewHolder.getCategoryIndex(CategoryViewHolder.this), CategoryViewHolder.this.getAdapterPosition());
                }
            }
        });
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
        if (this.selected) {
            this.nameView.setTextColor(this.itemView.getResources().getColor(R.color.red_fc4246));
            // Selected style is red text at 17 dip, or 14 dip when the name has four or more
            // characters.
            this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLongText(this.nameView) ? 14.0f : 17.0f);
            return;
        }
        this.nameView.setTextColor(this.itemView.getResources().getColor(NightModePrefs.getInstance().isNightMode() ? R.color.summary_text_nt : R.color.summary_text));
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLongText(this.nameView) ? 12.0f : 15.0f);
    }

    /**
     * Length is counted in characters of the current text, so four or more counts as long; a null
     * view counts as short.
     */
    public final boolean isLongText(TextView textView) {
        if (textView == null) {
            return false;
        }
        if (textView.getText().length() >= 4) {
            return true;
        }
        return false;
    }

    public void bind(WellatroCategory wellatroCategory, boolean isSelected, int index) {
        this.nameView.setText(wellatroCategory.getCategoryName());
        // This size is only interim: setSelected below sets 12 or 14 dip again, so the selected
        // flag decides the final size.
        if (isLongText(this.nameView)) {
            this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        }
        this.categoryIndex = index;
        setSelected(isSelected);
    }
}
