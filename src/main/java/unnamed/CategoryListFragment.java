package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.WellatroCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Vertical list of first-level categories of the we-media follow guide. The first load selects
 * the first category (host.updateSelectedCategory); a tap on another one opens its second-level
 * list (host.launchSecondCategoryList).
 */
public class CategoryListFragment extends BaseRecyclerFragment<WellatroCategory, CategoryViewHolder> {

    /** Set when the selection comes from a tap, so setupViews opens the second-level list. */
    public boolean pickedByUser;

    public static CategoryListFragment newInstance() {
        return new CategoryListFragment();
    }

    @Override
    public void setupViews() {
        WellatroCategory selected = ((CategoryAdapter) adapter).selectedCategory;
        if (host == null || selected == null) {
            return;
        }
        if (pickedByUser) {
            host.launchSecondCategoryList(selected);
        } else {
            host.updateSelectedCategory(selected);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new CategoryAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        contentView = recyclerView;
        return contentView;
    }

    public static class CategoryAdapter extends BaseRecyclerAdapter<WellatroCategory, CategoryViewHolder> {
        public WellatroCategory selectedCategory;

        /** A tapped row: it becomes the selection and the host opens its second-level list. */
        public final ScrollStateListener selectionListener = new ScrollStateListener() {
            @Override
            public void onStateChanged(boolean isSelected, int index, int adapterIndex) {
                if (!isSelected || index < 0 || index >= items.size() || items.get(index) == selectedCategory) {
                    return;
                }
                selectedCategory = items.get(index);
                notifyDataSetChanged();
                ((CategoryListFragment) fragment).pickedByUser = true;
                fragment.setupViews();
            }
        };

        public CategoryAdapter(BaseRecyclerFragment fragment, RecyclerView recyclerView) {
            super(fragment, recyclerView);
            items = new ArrayList<>();
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One text row per category; the holder finds its name view by id.
            TextView nameView = new TextView(parent.getContext());
            nameView.setId(R.id.category_name);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            nameView.setPadding(padding, padding, padding, padding);
            nameView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CategoryViewHolder(nameView, selectionListener);
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            WellatroCategory item = items.get(position);
            holder.bind(item, item == selectedCategory, position);
        }

        /** Parses the category list; the first category is selected and reported to the host. */
        @Override
        public void loadData(String data) {
            items = new ArrayList<>();
            selectedCategory = null;
            if (!TextUtil.isEmpty(data)) {
                try {
                    JSONArray array = new JSONArray(data);
                    for (int i = 0; i < array.length(); i++) {
                        WellatroCategory category = WellatroCategory.firstFromJson(array.getJSONObject(i));
                        if (!TextUtil.isEmpty(category.getCategoryId())) {
                            items.add(category);
                        }
                    }
                } catch (JSONException e) {
                    LogUtils3.logException(e);
                }
            }
            if (!items.isEmpty()) {
                selectedCategory = items.get(0);
                recyclerView.scrollToPosition(0);
                ((CategoryListFragment) fragment).pickedByUser = false;
                fragment.setupViews();
            }
        }
    }
}
