/*
 * Bottom sheet that lists playback speed labels in a vertical RecyclerView and reports the chosen
 * speed to a TempoCallback. Row n pairs PlaybackOptions.SPEED_LABELS[n] with SPEED_VALUES[n], so
 * both arrays must share order and SPEED_VALUES must be at least as long. Binding reads the
 * current speed from listener.getTempo(), and tapping a row or the finish button dismisses the
 * sheet.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.nightmode.widget.YdTextView;

public class TempoSheetFragment extends BaseBottomSheetDialogFragment {
    public String[] tempos = PlaybackOptions.SPEED_LABELS;
    /**
     * Set only by newInstance and read on every bind and click, so the sheet must be created
     * through newInstance.
     */
    public TempoCallback listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ximalaya_tempo_bottom_dlg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rvGroup = view.findViewById(R.id.tempoGroup);
        rvGroup.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvGroup.setAdapter(new TempoAdapter());
        rvGroup.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));

        view.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static TempoSheetFragment newInstance(TempoCallback listener) {
        TempoSheetFragment config = new TempoSheetFragment();
        config.listener = listener;
        return config;
    }

    public interface TempoCallback {
        /**
         * Receives the entry from SPEED_VALUES, not the row position or the label.
         */
        void onTempoSelected(int tempo);

        /**
         * Compared with each SPEED_VALUES entry to mark the selected row.
         */
        int getTempo();
    }

    public class TempoViewHolder extends BaseViewHolder2 {


        public final YdTextView tempoText;
        public final ImageView selectedIcon;
        public final View divider;
        public final View itemView;

        public TempoViewHolder(View itemView) {
            super(itemView);
            this.tempoText = itemView.findViewById(R.id.tempo);
            this.selectedIcon = itemView.findViewById(R.id.tempo_selected);
            this.divider = itemView.findViewById(R.id.tempo_divider);
            this.itemView = itemView;
        }

        public void bindTempo(final int n) {
            tempoText.setText(tempos[n]);
            // Selection uses exact int equality, so a current tempo missing from SPEED_VALUES
            // leaves every row unmarked.
            boolean selected = PlaybackOptions.SPEED_VALUES[n] == listener.getTempo();
            boolean isNightMode = NightModePrefs.getInstance().isNightMode();
            // getResources() here is the view holder's own accessor
            tempoText.setTextColor(selected ? getResources().getColor(R.color.red_ed2626)
                    : getResources().getColor(isNightMode ? R.color.title_text_nt : R.color.title_text));
            // The icon uses the same test as the color. It is INVISIBLE rather than GONE when not
            // selected, so the row keeps its layout space.
            selectedIcon.setVisibility(PlaybackOptions.SPEED_VALUES[n] == listener.getTempo() ? View.VISIBLE : View.INVISIBLE);
            // The divider is dropped only under the last row: with three labels, rows 0 and 1 show
            // it and row 2 does not.
            divider.setVisibility(n == tempos.length - 1 ? View.GONE : View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports SPEED_VALUES[n] and closes the sheet at once. n is fixed when the
                    // row is bound, and each bind installs a new listener, so a recycled row
                    // reports its current position.
                    listener.onTempoSelected(PlaybackOptions.SPEED_VALUES[n]);
                    dismiss();
                }
            });
        }
    }

    public class TempoAdapter extends RecyclerView.Adapter<TempoViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull TempoViewHolder holder, int position) {
            holder.bindTempo(position);
        }

        @Override
        public int getItemCount() {
            // The row count follows the labels array, and bindTempo uses the same positions to
            // index SPEED_VALUES.
            return tempos.length;
        }

        @NonNull
        @Override
        public TempoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TempoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ximalaya_tempo_item,
                    parent, false));
        }
    }
}
