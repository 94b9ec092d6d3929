/*
 * A bottom sheet that lists the options from PlaybackOptions.createSleepTimerOptions and lets the
 * user pick one. The row whose URL equals the URL of the listener's getSelectedTempo, ignoring
 * case, is checked and shows the current countdown subtitle from XimaPlayerHelper. onViewCreated
 * builds the list and registers as a player status listener; onPlayProgress rebinds the selected
 * row, onPlayPause rebinds all rows when no timer is set, and onDismiss unregisters and clears the
 * listener. The listener has to be supplied through newInstance before any row binds, because
 * binding and clicks call it without a null check.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.nightmode.widget.YdTextView;

public class TempoDialogFragment extends BaseBottomSheetDialogFragment implements IXmPlayerStatusListener {

    /**
     * Built once for each fragment instance; adapter positions index straight into this array.
     */
    public ReaderControls[] tempos = PlaybackOptions.createSleepTimerOptions();

    public interface TempoSelectionListener {
        ReaderControls getSelectedTempo();

        void onTempoSelected(ReaderControls tempo);
    }

    public TempoDialogFragment.TempoSelectionListener listener;

    public class TempoViewHolder extends BaseViewHolder2 {

        public final YdTextView title;
        public final ImageView checkIcon;
        public final View divider;
        public final YdTextView timeLeft;
        public final View itemView;

        public TempoViewHolder(View itemView) {
            super(itemView);
            title = (YdTextView) itemView.findViewById(R.id.tempo);
            checkIcon = (ImageView) itemView.findViewById(R.id.tempo_selected);
            divider = itemView.findViewById(R.id.tempo_divider);
            timeLeft = (YdTextView) itemView.findViewById(R.id.time_left);
            this.itemView = itemView;
        }

        public void bindTempo(final int position) {
            title.setText(tempos[position].getTitle());
            // Selection is decided per row by URL, so two options with the same URL would both
            // show as selected.
            boolean selected = tempos[position].getUrl().equalsIgnoreCase(listener.getSelectedTempo().getUrl());
            boolean isNightMode = NightModePrefs.getInstance().isNightMode();
            timeLeft.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            if (selected) {
                // Only the selected row shows the remaining time, and an empty subtitle hides it
                // again.
                String content = XimaPlayerHelper.getInstance().countdown.getSubtitle();
                if (!TextUtils.isEmpty(content)) {
                    // For the countdown kinds ConsumableItem and CountdownItem, a fixed prefix is
                    // added to the subtitle; other kinds show the subtitle as it is.
                    if (XimaPlayerHelper.getInstance().countdown instanceof ConsumableItem
                            || XimaPlayerHelper.getInstance().countdown instanceof CountdownItem) {
                        content = "倒计时" + content;
                    }
                    timeLeft.setText(content);
                    timeLeft.setTextColor(timeLeft.getResources().getColor(R.color.red_ed2626));
                } else {
                    timeLeft.setVisibility(View.INVISIBLE);
                }
            }
            title.setTextColor(isNightMode ?
                    getResources2().getColor(R.color.title_text_nt) : getResources2().getColor(R.color.title_text));
            checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // The last row hides its divider: with five options, position 4 gets GONE and
            // positions 0 to 3 stay visible.
            divider.setVisibility(position == (tempos.length - 1) ? View.GONE : View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is passed on before dismiss, because onDismiss then sets listener
                    // to null.
                    listener.onTempoSelected(tempos[position]);
                    dismiss();
                }
            });
        }
    }

    public class TempoAdapter extends RecyclerView.Adapter<TempoDialogFragment.TempoViewHolder> {
        /**
         * Index of the most recently bound row that matched the selection; it starts at 0 and is
         * only updated when a matching row binds.
         */
        public int selectedIndex;

        public TempoAdapter() {
            selectedIndex = 0;
        }

        @NonNull
        @Override
        public TempoDialogFragment.TempoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ximalaya_timer_item, parent, false);
            return new TempoDialogFragment.TempoViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull TempoDialogFragment.TempoViewHolder holder, int position) {
            if (tempos[position].getUrl().equalsIgnoreCase(listener.getSelectedTempo().getUrl())) {
                selectedIndex = position;
            }
            holder.bindTempo(position);
        }

        @Override
        public int getItemCount() {
            return tempos.length;
        }

        /**
         * Rebinds only the selected row, so progress ticks refresh its countdown text. Index 0 is
         * skipped, so ticks change nothing when the first option is selected or before any
         * matching row has been bound.
         */
        public void refreshSelected() {
            if(selectedIndex == 0) return;
            notifyItemChanged(selectedIndex);
        }
    }

    public TempoAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ximalaya_tempo_bottom_dlg, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removing the status listener first keeps later player callbacks from rebinding rows,
        // which would call the listener after it is set to null.
        XimaPlayerHelper.getInstance().removeStatusListener(this);
        listener = null;
        super.onDismiss(dialog);
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {
        // All rows are rebound only when the countdown is a NoTimerOption; other countdown kinds
        // are left to onPlayProgress.
        if(XimaPlayerHelper.getInstance().countdown instanceof NoTimerOption) {
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onPlayProgress(int i, int i1) {
        // Needs no null check: the adapter is assigned in onViewCreated before this fragment is
        // registered for callbacks.
        adapter.refreshSelected();
    }

    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView groups = (RecyclerView) view.findViewById(R.id.tempoGroup);
        groups.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new TempoDialogFragment.TempoAdapter();
        groups.setAdapter(adapter);
        // Adds a framework divider between items on top of each row's own divider view.
        groups.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        view.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Registered last, after the adapter exists, and removed again in onDismiss.
        XimaPlayerHelper.getInstance().addStatusListener(this);
    }

    /**
     * The listener is put straight into the field rather than into the arguments bundle, so this
     * is the only place it is supplied.
     */
    public static TempoDialogFragment newInstance(TempoSelectionListener listener) {
        TempoDialogFragment fragment = new TempoDialogFragment();
        fragment.listener = listener;
        return fragment;
    }
}
