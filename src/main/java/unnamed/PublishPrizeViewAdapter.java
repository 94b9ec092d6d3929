package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

import java.util.ArrayList;

/**
 * The prize activities grid of the video publish screen (UgcVideoPublishActivity, two columns):
 * one cell per award (WeMediaAwardListTask's ArticleLink: title and activity id). One award at a
 * time is selected, kept in ArticleLink.selected: a tap selects the tapped one (a second tap
 * clears it); setSelectedIndex selects the award whose id the publish menu passed on (IndexHolder
 * with the activity id, -1 for none). The cells are plain text views, the selected one red.
 */
public class PublishPrizeViewAdapter extends RecyclerView.Adapter<PublishPrizeViewAdapter.PrizeViewHolder> {
    public final Context context;
    public final ArrayList<ArticleLink> prizes = new ArrayList<>();
    /** Activity id to select once the list arrives (the selection may come first). */
    public int selectedId = -1;

    public PublishPrizeViewAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the awards; the pending selected id is applied to the new list. */
    public void setPrizes(ArrayList<ArticleLink> awards) {
        prizes.clear();
        if (awards != null) {
            prizes.addAll(awards);
        }
        applySelection();
    }

    /** Selects the award with this activity id (none for an unknown id or -1). */
    public void setSelectedIndex(int id) {
        selectedId = id;
        applySelection();
        notifyDataSetChanged();
    }

    public final void applySelection() {
        for (ArticleLink prize : prizes) {
            prize.setSelected(prize.getId() == selectedId && selectedId != -1);
        }
    }

    @NonNull
    @Override
    public PrizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(36F)));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
        return new PrizeViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull PrizeViewHolder holder, int position) {
        final ArticleLink prize = prizes.get(position);
        holder.titleView.setText(prize.getTitle());
        holder.titleView.setSelected(prize.isSelected());
        holder.titleView.setTextColor(ContextCompat.getColor(context,
                prize.isSelected() ? R.color.c_ef5551 : R.color.c_999999));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedIndex(prize.isSelected() ? -1 : prize.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    /** One award cell. */
    public static class PrizeViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public PrizeViewHolder(TextView view) {
            super(view);
            titleView = view;
        }
    }
}
