package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguProgramViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The programme rows of the Migu programme-list card (MiguProgramListViewHolder): one
 * MiguProgramViewHolder per programme card of the list card.
 */
public class MiguProgramAdapter extends RecyclerView.Adapter<MiguProgramViewHolder> {

    public final Context context;
    public final List<Card> items = new ArrayList<>();

    public MiguProgramAdapter(Context context) {
        this.context = context;
    }

    /** Shows the given programmes, replacing the previous list; null shows none. */
    public void setItems(List<? extends Card> programs) {
        items.clear();
        if (programs != null) {
            items.addAll(programs);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MiguProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MiguProgramViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull MiguProgramViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
