/*
 * Shows Migu movie categories in a RecyclerView, highlights the row at selectedIndex, and posts a
 * CategorySelectedEvent on the default EventBus when a row is tapped. Callers supply the list
 * through setCategories, and each bind reads from it. A tap only changes selectedIndex and posts
 * the event. Nothing in this adapter rebinds rows, so highlights change only when rows are bound
 * again.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.widget.MiguMovieCategoryTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MiguCategoryAdapter extends RecyclerView.Adapter<MiguCategoryAdapter.CategoryViewHolder> {
    public ArrayList<MiguMovieCategoryCard.MiGuMovieCategory> categories;
    /**
     * Index of the highlighted row. It starts at 0, the first row.
     */
    public int selectedIndex = 0;

    @Override
    public int getItemCount() {
        // A null list reports zero items, so nothing is bound before setCategories is called.
        if (this.categories == null) {
            return 0;
        }
        return this.categories.size();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_migu_movie_category_item_view, viewGroup, false));
    }

    public void setCategories(ArrayList<MiguMovieCategoryCard.MiGuMovieCategory> arrayList) {
        // Stores the caller's list reference. Nothing here notifies the adapter of the change.
        this.categories = arrayList;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public MiguMovieCategoryTextView textView;

        public CategoryViewHolder(View view) {
            super(view);
            this.textView = (MiguMovieCategoryTextView) view.findViewById(R.id.migu_movie_category_item_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder categoryViewHolder, final int i) {
        final MiguMovieCategoryCard.MiGuMovieCategory miGuMovieCategory = this.categories.get(i);
        String str = miGuMovieCategory.name;
        // Example: name "Action" with count 1500 shows "Action(1000+)", and with count 12 shows
        // "Action(12)". A count of 0 or less shows the name alone.
        if (miGuMovieCategory.count > 0) {
            str = String.format("%s(%s)", miGuMovieCategory.name, miGuMovieCategory.count > 1000 ? "1000+" : String.valueOf(miGuMovieCategory.count));
        }
        // An empty label leaves whatever text the recycled holder already shows.
        if (!TextUtils.isEmpty(str)) {
            categoryViewHolder.textView.setText(str);
        }
        categoryViewHolder.itemView.setSelected(i == this.selectedIndex);
        if (i == this.selectedIndex) {
            // The selected row gets its background from a theme attribute. Other rows get color 0,
            // which is transparent.
            categoryViewHolder.textView.setBackgroundAttr(R.attr.migu_category_bg);
        } else {
            categoryViewHolder.textView.setBackgroundColor(0);
        }
        categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MiguCategoryAdapter.this.selectedIndex = i;
                // Index 0 posts an empty name. Every other index posts that category's name.
                if (i == 0) {
                    EventBus.getDefault().post(new CategorySelectedEvent(MiguCategoryAdapter.this.selectedIndex, ""));
                } else {
                    EventBus.getDefault().post(new CategorySelectedEvent(MiguCategoryAdapter.this.selectedIndex, miGuMovieCategory.name));
                }
            }
        });
    }
}
