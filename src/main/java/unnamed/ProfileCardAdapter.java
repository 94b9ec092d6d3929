/*
 * RecyclerView adapter that shows a list of strings as profile cards, passing each string and the
 * shared editable flag to its holder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oppo.news.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileCardAdapter extends RecyclerView.Adapter<ProfileCardViewHolder> {

    public final List<String> items;

    public ProfileCardAdapter(List<String> items, boolean editable) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            // The caller's list is kept, not copied, so its changes show here after a notify call.
            this.items = items;
            this.editable = editable;
        }
    }

    public boolean editable;

    @Override
    public void onBindViewHolder(@NonNull ProfileCardViewHolder holder, int position) {
        String scheme = items.get(position);
        holder.bind(scheme, editable);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ProfileCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        return new ProfileCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navi_profile_card_managment, parent, false));
    }
}
