/*
 * Shows a leaderboard page: a vertical list of rank tabs taken from the XimaRankData.Result passed
 * in the arguments, with a child XimaRankFragment built from the same arguments in the content
 * area. The chosen tab index, rank type and rank page are shared through the LeaderboardRepository
 * singleton, which each exposure statistics event reads. onCreateView must run loadArguments
 * before setupViews, and setUserVisibleHint reports again whenever the page becomes visible after
 * its data is loaded. A tab click in RankTabAdapter changes the selection, posts a NamedEvent2 on
 * the EventBus and sends the same statistics event.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SafeLinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankFragment extends TabPageFragment {
    public View fragmentView;
    public YdRecyclerView categoryList;
    public Bundle arguments;
    public RankTabAdapter adapter;
    /**
     * Read from the arguments in loadArguments; setupViews uses it without a check, so the
     * arguments must carry it.
     */
    public XimaRankData.Result rankResult;
    /**
     * Starts at 0 and is taken from LeaderboardRepository only when the page is visible at view
     * creation; it seeds the adapter's own selection.
     */
    public int selectedIndex;

    /**
     * The Bundle must hold a XimaRankData.Result under "ximarankdata_result"; the same Bundle is
     * later handed to the child XimaRankFragment.
     */
    public static RankFragment newInstance(Bundle args) {
        RankFragment fragment = new RankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadArguments() {
        arguments = getArguments();
        // A value of another type makes the cast throw; a missing key leaves rankResult null.
        XimaRankData.Result rankData = (XimaRankData.Result) arguments.getSerializable("ximarankdata_result");
        rankResult = rankData;
    }

    /**
     * Needs fragmentView and rankResult set first. The adapter gets the kind and current
     * selectedIndex before its list is filled; the child fragment goes into content_container with
     * commitAllowingStateLoss, so the commit does not throw if state was already saved.
     */
    public final void setupViews() {
        categoryList = (YdRecyclerView) fragmentView.findViewById(R.id.categoryList);
        categoryList.setLayoutManager(new SafeLinearLayoutManager(fragmentView.getContext()));
        adapter = new RankTabAdapter(rankResult.getKind(),selectedIndex);
        categoryList.setAdapter(adapter);
        List<XimaRankData.Result.RankList> rankList = rankResult.getRankList();
        adapter.setRankList(rankList);
        XimaRankFragment fragment = XimaRankFragment.newInstance(arguments);
        getChildFragmentManager().beginTransaction().replace(R.id.content_container, fragment).commitAllowingStateLoss();
    }


    public final void reportRankExposure() {
        // The rank type comes from LeaderboardRepository, so it must be stored there before the
        // call, while rank_page is this result's key.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
        builder.setPage(307);
        builder.addParam("rank_type", LeaderboardRepository.getInstance().getRankType());
        builder.addParam("rank_page", rankResult.getKey());
        builder.send();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflateView(inflater, container, R.layout.fragment_leaderboard);
        // Only a visible page adopts the shared selected position; a hidden page keeps index 0.
        if (getUserVisibleHint() == true) {
            selectedIndex = LeaderboardRepository.getInstance().getSelectedPosition();
        }
        // loadArguments must come before setupViews, which reads rankResult.
        loadArguments();

        setupViews();
        if (getUserVisibleHint() && rankResult != null) {
            // The repository is updated before reportRankExposure, which reads the rank type back
            // from it; selectedIndex must lie within the rank list or get throws.
            LeaderboardRepository.getInstance().setRankPage(rankResult.getRankList().get(selectedIndex).getName());
            LeaderboardRepository.getInstance().setRankType(rankResult.getKey());
            reportRankExposure();
        }

        // stayElement is inherited; it receives log parameters whose page id is this page's key.
        OnlinePlayLogBuilder.OnlinePlayLogParams logParams = OnlinePlayLogBuilder.create(38);
        logParams.setPageId(rankResult.getKey());
        stayElement = logParams.build();

        return fragmentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // rankResult is null until onCreateView has run, so visibility changes before that report
        // nothing. Once loaded, the page name comes from the adapter's selectedIndex, the tab last
        // picked here, not from the field read at creation.
        if (rankResult != null && isVisibleToUser == true) {
            LeaderboardRepository.getInstance().setRankType(rankResult.getKey());
            LeaderboardRepository.getInstance().setRankPage(rankResult.getRankList().get(adapter.selectedIndex).getName());
            reportRankExposure();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Keeps its own selectedIndex, copied at construction and afterwards changed only by clicks.
     */
    public static class RankTabAdapter extends RecyclerView.Adapter {

        public int selectedIndex;
        public String kind;
        public ArrayList<XimaRankData.Result.RankList> rankList = new ArrayList<>();

        public RankTabAdapter(String kind,int selectedIndex) {
            this.kind = kind;
            this.selectedIndex = selectedIndex;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.column_leaderboard_categorylist, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            final RankTabViewHolder viewHolder = (RankTabViewHolder) holder;
            // Both titles get the same trimmed name; which layout is visible decides which one
            // shows.
            RankTabViewHolder.getSelectedTitle(viewHolder).setText(rankList.get(position).getName().trim());
            RankTabViewHolder.getUnselectedTitle(viewHolder).setText(rankList.get(position).getName().trim());
            if (position == selectedIndex) {
                viewHolder.showSelected();
            } else {
                viewHolder.showUnselected();
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the tab already selected does nothing, so no event or statistics
                    // are sent twice.
                    if (selectedIndex == position) {
                        return;
                    } else {
                        selectedIndex = position;
                        if (viewHolder.isSelected()) {
                            viewHolder.showUnselected();
                        } else {
                            viewHolder.showSelected();
                        }
                        // refresh the other tabs
                        notifyDataSetChanged();
                        // Subscribers receive the adapter's kind with the clicked rank list id.
                        EventBus.getDefault().post(new NamedEvent2(kind,rankList.get(position).getRank_list_id()));
                        // The page name is stored before the statistics event, which reads
                        // rank_page back from the repository.
                        LeaderboardRepository.getInstance().setRankPage(rankList.get(position).getName());
                        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
                        builder.setPage(307);
                        builder.addParam("rank_type", LeaderboardRepository.getInstance().getRankType());
                        builder.addParam("rank_page", LeaderboardRepository.getInstance().getRankPage());
                        builder.send();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return rankList.size();
        }

        /**
         * Copies into the adapter's own list; null or empty input leaves it empty.
         */
        public void setRankList(List<XimaRankData.Result.RankList> rankList) {
            this.rankList.clear();
            if (rankList != null && !rankList.isEmpty()) {
                this.rankList.addAll(rankList);
            }
            notifyDataSetChanged();
        }
    }

    public static class RankTabViewHolder extends RecyclerView.ViewHolder {

        public YdTextView selectedTitle;
        public YdTextView unselectedTitle;
        public YdRelativeLayout selectedLayout;
        public YdRelativeLayout unselectedLayout;

        public RankTabViewHolder(View itemView) {
            super(itemView);
            this.selectedTitle = (YdTextView) itemView.findViewById(R.id.selectedTitle);
            this.unselectedTitle = (YdTextView) itemView.findViewById(R.id.unSelectedTitle);
            this.selectedLayout = (YdRelativeLayout) itemView.findViewById(R.id.selectedLayout);
            this.unselectedLayout = (YdRelativeLayout) itemView.findViewById(R.id.unSelectedLayout);
        }

        public static YdTextView getSelectedTitle(RankTabViewHolder holder) {
            return holder.selectedTitle;
        }

        public static YdTextView getUnselectedTitle(RankTabViewHolder holder) {
            return holder.unselectedTitle;
        }

        /**
         * Selection is read from the selected layout's visibility, not from the adapter's index.
         */
        public boolean isSelected() {
            return selectedLayout.getVisibility() == View.VISIBLE;
        }

        public void showSelected() {
            selectedLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden layout's space in the row.
            unselectedLayout.setVisibility(View.INVISIBLE);
        }

        public void showUnselected() {
            selectedLayout.setVisibility(View.INVISIBLE);
            unselectedLayout.setVisibility(View.VISIBLE);
        }

    }

}
