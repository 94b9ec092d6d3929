/*
 * Shows a horizontal list of second-level categories under a chosen parent category.
 * updateCategory passes the parent and a JSON array string to the adapter. The adapter records the
 * selection made under the old parent, parses the new list, and restores this parent's earlier
 * selection or picks the first item. It then calls setupViews, which asks the host to open the
 * list for the selected category. Selection changes reported by view holders go through the same
 * setupViews call. An empty list is reported to the host with noneSecondCategory.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.WellatroCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SecondCategoryFragment extends BaseRecyclerFragment<WellatroCategory, SecondCategoryViewHolder> {
   public static SecondCategoryFragment newInstance() {
      return new SecondCategoryFragment();
   }

   /**
    * Despite its name, this asks the host to launch the list for the adapter's current
    * selectedCategory. It runs after each load and after each accepted selection change. The
    * adapter must already exist, which initRecyclerView ensures.
    */
   @Override
   public void setupViews() {
      this.host.launchYidianhaoList(((SecondCategoryFragment.CategoryAdapter)this.adapter).selectedCategory);
   }

   /**
    * Creates the adapter, so it must run before updateCategory or setupViews; onCreateView calls
    * it right after inflating the layout.
    */
   public void initRecyclerView() {
      this.recyclerView = (RecyclerView)this.contentView.findViewById(R.id.second_category_grid);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      this.recyclerView.setLayoutManager(layoutManager);
      this.adapter = new SecondCategoryFragment.CategoryAdapter(this, this.recyclerView);
      this.recyclerView.setAdapter(this.adapter);
   }

   public void showNoSecondCategory() {
      this.host.noneSecondCategory();
   }

   public void updateCategory(String data, WellatroCategory cagtegory) {
      ((SecondCategoryFragment.CategoryAdapter)this.adapter).setParentCategory(data, cagtegory);
   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      this.contentView = inflater.inflate(R.layout.fragment_yidianhao_second_category_guide, container, false);
      this.initRecyclerView();
      return this.contentView;
   }

   public static class CategoryAdapter extends BaseRecyclerFragment.BaseRecyclerAdapter<WellatroCategory, SecondCategoryViewHolder> {
      /**
       * Maps a parent category id to the index of the child that was selected under it. Returning
       * to that parent can then reselect the same child.
       */
      public final Map<String, Integer> scrollPositions = new HashMap();
      public SecondCategoryViewHolder selectedHolder;
      public WellatroCategory selectedCategory;
      public WellatroCategory parentCategory;
      /**
       * Ignores an event when its holder is not currently laid out (null) or its item is already
       * selected. Otherwise it styles the new holder, unstyles the previous one, records both, and
       * calls setupViews on the fragment.
       */
      public BaseRecyclerFragment.BaseRecyclerAdapter.ScrollStateListener selectionListener = new BaseRecyclerFragment.BaseRecyclerAdapter.ScrollStateListener() {
         @Override
         public void onStateChanged(boolean isSelected, int index, int adapterIndex) {
            WellatroCategory item = (WellatroCategory)CategoryAdapter.this.items.get(index);
            SecondCategoryViewHolder sih = (SecondCategoryViewHolder)CategoryAdapter.this.recyclerView.findViewHolderForAdapterPosition(adapterIndex);
            if(sih != null && item != CategoryAdapter.this.selectedCategory) {
               sih.applySelectedStyle(isSelected);
               if(CategoryAdapter.this.selectedHolder != null && CategoryAdapter.this.selectedHolder != sih) {
                  CategoryAdapter.this.selectedHolder.applySelectedStyle(false);
               }

               CategoryAdapter.this.selectedHolder = sih;
               CategoryAdapter.this.selectedCategory = item;
               CategoryAdapter.this.fragment.setupViews();
            }

         }
      };

      public CategoryAdapter(BaseRecyclerFragment fragment, RecyclerView recyclerView) {
         super(fragment, recyclerView);
      }

      @Override
      @NonNull
      public SecondCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View itemView = this.inflater.inflate(R.layout.item_batch_follow_yidianhao_second_category, parent, false);
         return new SecondCategoryViewHolder(itemView, this.selectionListener);
      }

      /**
       * Before switching, stores the index of the current selection under the old parent's id. On
       * the first call there is no old parent, so nothing is stored. Example: parent A with its
       * third child selected saves A to 2. parentCategory is assigned before updateData because
       * loadData looks up the saved index by parentCategory's id.
       */
      public void setParentCategory(String data, WellatroCategory cagtegory) {
         int position = this.parentCategory != null ? this.items.indexOf(this.selectedCategory) : -1;
         if(position >= 0) {
            this.scrollPositions.put(this.parentCategory.getCategoryId(), position);
         }

         this.parentCategory = cagtegory;
         this.updateData(data);
      }

      /**
       * Rebuilds items from a JSON array, skipping categories whose id is empty or the literal
       * "null". A JSONException stops parsing at the failing element but keeps the items read
       * before it. parentCategory must be non-null here, because its id is read below.
       */
      @Override
      public void loadData(String data) {
         this.items = new ArrayList();
         if(!TextUtil.isEmpty(data)) {
            try {
               JSONArray e = new JSONArray(data);
               int i = 0;

               for(int n = e.length(); i < n; ++i) {
                  WellatroCategory category = WellatroCategory.secondFormJson(e.getJSONObject(i));
                  if(!TextUtil.isEmpty(category.getCategoryId()) && !category.getCategoryId().equals("null")) {
                     this.items.add(category);
                  }
               }
            } catch (JSONException ex) {
               ex.printStackTrace();
            }
         }

         // Restores the saved index only if it is still inside the new list; otherwise the first
         // item is selected. Example: a saved index of 5 with a 3-item list selects index 0.
         Integer savedPosition = (Integer)this.scrollPositions.get(this.parentCategory.getCategoryId());
         if(!this.items.isEmpty()) {
            if(savedPosition == null || savedPosition.intValue() >= this.items.size()) {
               this.selectedCategory = (WellatroCategory)this.items.get(0);
               this.recyclerView.scrollToPosition(0);
            } else {
               this.selectedCategory = (WellatroCategory)this.items.get(savedPosition.intValue());
               this.recyclerView.scrollToPosition(savedPosition.intValue());
            }
         } else {
            // With no items, the selection becomes a blank WellatroCategory and the host is told;
            // setupViews below still runs with that blank category.
            this.selectedCategory = new WellatroCategory();
            ((SecondCategoryFragment)this.fragment).showNoSecondCategory();
         }

         this.fragment.setupViews();
      }

      /**
       * The selected item is recognised by reference identity. Its holder is remembered so the
       * listener can unstyle it when another item is chosen.
       */
      @Override
      public void onBindViewHolder(@NonNull SecondCategoryViewHolder holder, int position) {
         WellatroCategory item = (WellatroCategory)this.items.get(position);
         holder.bind(item, this.selectedCategory == item, position);
         if(this.selectedCategory == item) {
            this.selectedHolder = holder;
         }

      }
   }
}
