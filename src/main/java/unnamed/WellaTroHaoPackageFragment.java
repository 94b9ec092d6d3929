/*
 * Shows the channels of one package as a list, lets the user untick channels, and hands the
 * remaining selection to the hosting shelf activity. onCreate reads the package name that
 * newInstance stored, and onCreateView builds the views and a PackageAdapter that parses the
 * channels. Each row tap goes to the adapter's SelectionListener, and onSelectionChanged redraws
 * the count hint from the selection size. The next-step button passes the selection on and logs
 * its channel ids. A separate tutorial finish dialog, with a tinted mask behind it, offers two
 * destinations and logs each choice the same way.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialFinishDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WellaTroHaoPackageFragment extends BatchEditFragment<Channel, WellaTroHaoPackageFragment.ChannelViewHolder> {
    public String packageName;
    public TextView countHint;
    public WellaTroHaoTutorialFinishDialog tutorialFinishDialog;

    /**
     * Builds a JSON array of each channel's fromId in list order, so two channels with fromIds 7
     * and 9 give [7,9]. A null or empty list gives an empty string rather than [].
     */
    public static String toIdsJson(List<Channel> selections) {
        JSONArray array = new JSONArray();
        if (selections == null || selections.size() < 1) {
            return "";
        }

        for (int i = 0; i < selections.size(); i++) {
            array.put(selections.get(i).fromId);
        }
        return array.toString();
    }

    public static WellaTroHaoPackageFragment newInstance(@NonNull String packageName) {
        Bundle args = new Bundle();
        // onCreate reads the name back from this "package" key, so the key must match in both
        // places.
        args.putString("package", packageName);
        WellaTroHaoPackageFragment fragment = new WellaTroHaoPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSelectionChanged() {
        // The hint always shows the current selection size, so the number follows each tick and
        // untick reported to this fragment.
        updateCountHint(adapter.selectedItems.size());
    }

    // Puts a tinted full-screen view behind the activity content while the finish dialog is shown.
    public final void addMaskView() {
        View mMaskView = new View(getContext());
        // Chooses the night or day mask colour from the night mode preference at the moment the
        // mask is added.
        mMaskView.setBackgroundColor(NightModePrefs.getInstance().isNightMode() ? getResources().getColor(R.color.yidianhao_package_choose_mask_bg_nt) : getResources().getColor(R.color.yidianhao_package_choose_mask_bg));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()), Math.max(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()));
        ((ViewGroup) getActivity().getWindow().getDecorView()).addView(mMaskView, 0);
    }

    public void initViews() {
        countHint = (TextView) rootView.findViewById(R.id.count_hint);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.category_grid);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setTag("enable");
        actionButton = (TextView) rootView.findViewById(R.id.next_step);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Channel> channels = adapter.selectedItems;
                // Proceeds only when at least one channel is selected. Otherwise it shows a toast
                // and leaves the button enabled.
                if (channels != null && channels.size() >= 1) {
                    // Turns the button and the fragment off before handing the selection to the
                    // shelf activity.
                    disableActionButton();
                    markDisabled();
                    shelfActivity.onFinishChooseWellatroHao(channels);
                    // Statistics are recorded after the hand-off, and trackConfirmClick reads
                    // adapter.selectedItems again.
                    finishSelection(WellaTroHaoPackageFragment.this);
                } else {
                    ToastUtil.showToastById(R.string.select_at_least_one_wellatro_hao, false);
                }
            }
        });
    }

    public static void finishSelection(WellaTroHaoPackageFragment detailFragment) {
        detailFragment.trackConfirmClick();
    }

    public final void trackConfirmClick() {
        // Logs the confirm tap with fixed event, page and card codes and the selected ids from
        // toIdsJson, then reports a separate named analytics event.
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(801);
        event.setPage(85);
        event.setCard(706);
        event.setItemIds(toIdsJson(adapter.selectedItems));
        event.dispatch();
        AnalyticsReporter.reportEvent(getContext(), "clickYidianhaoSmallPackage");
    }

    public void showTutorialFinishDialog() {
        // Returns early when there is no activity or it is finishing, because both the mask and
        // the dialog need a live activity window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Dismisses any earlier dialog first, so repeated calls leave one dialog rather than a
        // stack.
        if (tutorialFinishDialog != null) {
            tutorialFinishDialog.dismiss();
            tutorialFinishDialog = null;
        }
        addMaskView();
        tutorialFinishDialog = new WellaTroHaoTutorialFinishDialog(getContext(), new WellaTroHaoTutorialFinishDialog.FinishListener() {
            @Override
            public void onLeftClick() {
                // The left button opens the home page and logs the same event and page codes as
                // the confirm tap. Its label and analytics name tell it apart.
                shelfActivity.launchHomePage();
                StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(801);
                event.setPage(85);
                event.setLabel("到推荐首页看看");
                event.dispatch();
                AnalyticsReporter.reportEvent(getContext(), "goToMainPageFromYDH");
            }

            @Override
            public void onRightClick() {
                // The right button calls launchWellatroHao and logs the same codes with its own
                // label and analytics name.
                shelfActivity.launchWellatroHao();
                StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(801);
                event.setPage(85);
                event.setLabel("看看我的关注");
                event.dispatch();
                AnalyticsReporter.reportEvent(getContext(), "checkMyWellatroHao");
            }
        });
        tutorialFinishDialog.show();
        // Touches outside the dialog don't close it, so a stray tap can't dismiss it.
        tutorialFinishDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // packageName stays null when no arguments were set, and that null is what the adapter
            // receives.
            packageName = args.getString("package");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_yidianhao_package_new, container, false);
        // initViews must run first, because the adapter needs recyclerView and updateCountHint
        // needs countHint.
        initViews();
        adapter = new PackageAdapter(this, recyclerView, packageName);
        recyclerView.setAdapter(adapter);
        updateCountHint(adapter.selectedItems.size());
        // Turns the ad flag on for the life of this view; onDestroyView turns it off again.
        SessionState.setAdEnabled(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        SessionState.setAdEnabled(false);
        // Dismisses the dialog so that it does not outlive the fragment's view.
        if (tutorialFinishDialog != null) {
            tutorialFinishDialog.dismiss();
            tutorialFinishDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, it registers itself as the current fragment, provided
        // the host activity implements FragmentSelector.
        if (getActivity() instanceof FragmentSelector) {
            ((FragmentSelector) getActivity()).setSelectedFragment(this);
        }
    }

    // Highlights the count digits, which follow a two-character prefix in the hint text.
    public final void updateCountHint(final int selectedCount) {
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan("default", Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.wellatro_hao_package_choose_panel_title_emphs), ColorStateList.valueOf(getResources().getColor(R.color.yidianhao_package_choose_orange)), null);
        // The base text size is reapplied from resources on every update, and the span then
        // enlarges only the count.
        countHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.wellatro_hao_package_choose_panel_title));
        Spannable spannable = new SpannableStringBuilder(String.format(getString(R.string.selected_count_hint), selectedCount));
        // The span length follows the digit count. For example, selectedCount 12 has two digits,
        // so the span covers indices 2 to 4, which are exactly the characters "12".
        spannable.setSpan(textAppearanceSpan, 2, String.valueOf(selectedCount).length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        countHint.setText(spannable);
    }

    @Override
    public boolean isReady() {
        // Resets the category on shelfActivity and always reports ready.
        shelfActivity.onResetCategory();
        return true;
    }

    public static class PackageAdapter extends BatchAdapter<Channel, ChannelViewHolder> {
        public PackageAdapter(WellaTroHaoPackageFragment fragment, RecyclerView recyclerView, String packageName) {
            super(fragment, recyclerView, packageName);
        }

        @Override
        public void loadItems(String content) {
            // Both lists are replaced on every load, so earlier items and selections are dropped.
            // Each parsed channel goes into both lists, so all channels start selected.
            selectedItems = new ArrayList<>();
            items = new ArrayList<>();
            JSONArray array;
            try {
                array = new JSONArray(content);
                // An empty array returns with both lists empty.
                if (array.length() == 0) {
                    return;
                }
                for (int i = 0, len = array.length(); i < len; i++) {
                    JSONObject cObject = array.getJSONObject(i);
                    Channel item = Channel.fromJSON(cObject);
                    items.add(item);
                    selectedItems.add(item);
                }
            } catch (JSONException e) {
                // On malformed JSON, the channels parsed before the bad entry stay in both lists
                // and the rest are skipped.
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_wellatro_hao_package, parent, false);
            // Each holder gets the adapter's selectionListener, so row taps reach the adapter.
            return new ChannelViewHolder(view, selectionListener);
        }
    }

    /**
     * One row of the package list: the channel's logo, name and follower line, and a check mark
     * (channel_unsubscribe when ticked, channel_subscribe when not). Tapping the row reports the
     * opposite state to the adapter's SelectionListener, which then updates the selection and
     * calls setEditMode back.
     */
    public static class ChannelViewHolder extends ItemViewHolder2<Channel> {
        public final BatchAdapter.SelectionListener selectionListener;
        public final TextView titleView;
        public final TextView countView;
        public final YdNetworkImageView logoView;
        public final View checkedView;
        public final View uncheckedView;
        public boolean checked;
        public int itemPosition;

        public ChannelViewHolder(View itemView, BatchAdapter.SelectionListener selectionListener) {
            super(itemView);
            this.selectionListener = selectionListener;
            titleView = (TextView) itemView.findViewById(R.id.txtTitle);
            countView = (TextView) itemView.findViewById(R.id.txtCount);
            logoView = (YdNetworkImageView) itemView.findViewById(R.id.image);
            checkedView = itemView.findViewById(R.id.channel_unsubscribe);
            uncheckedView = itemView.findViewById(R.id.channel_subscribe);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the opposite of the current tick, with both the position stored by
                    // bind and the live adapter position. The holder's own state changes only when
                    // setEditMode is called back.
                    ChannelViewHolder.this.selectionListener.onItemChecked(!checked, itemPosition, getAdapterPosition());
                }
            });
        }

        @Override
        public void setEditMode(boolean isEdit) {
            // checked holds the state that the next tap inverts.
            checked = isEdit;
            checkedView.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            uncheckedView.setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void bind(Channel data, boolean isEdit, int pos) {
            // Stores pos so that the click listener can report it later.
            itemPosition = pos;
            titleView.setText(data.name);
            countView.setText(data.bookedInfo);
            if (!TextUtils.isEmpty(data.image)) {
                // An image load starts only when the URL is non-empty.
                logoView.setImageUrl(data.image, 4, false);
            }
            // Ticks or unticks the row from isEdit, which also sets checked.
            setEditMode(isEdit);
        }
    }
}
