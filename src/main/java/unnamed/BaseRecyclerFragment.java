/*
 * Base for fragments that show a list in a RecyclerView through a nested abstract adapter.
 * Subclasses build their views in setupViews and supply rows by implementing loadData, which the
 * adapter calls before telling the RecyclerView to redraw. The fragment's updateData only forwards
 * to the adapter.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BaseRecyclerFragment<T, VH extends BaseViewHolder6<T>> extends BaseFragment2 {

    public GuideView host;
    public BaseRecyclerAdapter<T, VH> adapter;
    public RecyclerView recyclerView;

    public abstract void setupViews();

    public View contentView;


    @Override

    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The hosting activity must be a GuideView; otherwise this cast throws when the activity
        // is created.
        host = (GuideView) getActivity();

    }


    public void updateData(String displayName) {
        // adapter must be assigned before this is called, because the fragment never creates it
        // itself.
        adapter.updateData(displayName);
    }

    public abstract static class BaseRecyclerAdapter<T, VH extends BaseViewHolder6<T>> extends RecyclerView.Adapter<VH> {

        public List<T> items;
        public RecyclerView recyclerView;
        public LayoutInflater inflater;
        public BaseRecyclerFragment fragment;

        public BaseRecyclerAdapter(BaseRecyclerFragment fragment, RecyclerView recyclerView) {
            this.fragment = fragment;
            this.recyclerView = recyclerView;
            this.inflater = LayoutInflater.from(this.recyclerView.getContext());
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows no rows until loadData
            // assigns items.
            return items == null ? 0 : items.size();
        }
        public void updateData(String displayName) {
            // loadData runs synchronously before notifyDataSetChanged, so it must fill items
            // itself. Data that arrives later would need another notification.
            loadData(displayName);
            notifyDataSetChanged();
        }

        public abstract void loadData(String displayName);


        public interface ScrollStateListener {
            void onStateChanged(boolean descend, int offset, int extent);
        }
    }

}
