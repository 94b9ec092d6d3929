/*
 * Fragment showing one ranking list of albums. onCreateView reads the rank result from the
 * arguments and picks which of its rank lists to show. It then builds an injection component with
 * that list id and kind, which fills the adapter, list view and presenter fields, and only after
 * that hands off to the base refresh fragment. The create overrides below simply return those
 * injected fields.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class XimaRankFragment extends BaseRefreshFragment2<AlbumBean> {

    public RankListAdapter refreshAdapter;
    public XimaRankRefreshListView refreshListView;
    public XimaRankPresenter presenter;

    public Bundle argumentBundle;
    public XimaRankData.Result rankResult;
    public int rankListId;
    /**
     * Static, so it is shared by every instance and holds the kind from the most recently created
     * view.
     */
    public static String rankKind;

    public static XimaRankFragment newInstance(Bundle bundle) {
        XimaRankFragment fragment = new XimaRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        argumentBundle = getArguments();
        // The arguments must carry a XimaRankData.Result under ximarankdata_result; a missing
        // bundle or result throws on the next line.
        rankResult = (XimaRankData.Result) argumentBundle.getSerializable("ximarankdata_result");
        rankKind = rankResult.getKind();
        // If the repository's target key matches this result's key, the stored target index picks
        // the list and the target is then cleared. Otherwise the first list is shown. For example,
        // a stored index of 2 for this key selects the third list.
        if (TextUtils.equals(LeaderboardRepository.getInstance().getTargetKey(), rankResult.getKey())) {
            int index = LeaderboardRepository.getInstance().getTargetIndex();
            XimaRankData.Result.RankList rankList = (XimaRankData.Result.RankList) rankResult.getRankList().get(index);
            rankListId = rankList.getRank_list_id();
            LeaderboardRepository.getInstance().clearTarget();
        } else {
            XimaRankData.Result.RankList rankList = (XimaRankData.Result.RankList) rankResult.getRankList().get(0);
            rankListId = rankList.getRank_list_id();
        }
        XimaRankComponent.Builder builder = XimaRankComponent.builder();
        MediaShareParams ximaRankModule = new MediaShareParams(getContext(), rankListId, rankKind, (MediaReportElement) getArguments().getSerializable(
                "media_report_element"));
        builder.setDataModule(ximaRankModule);
        // Injection must finish before super.onCreateView is called; until then, the create
        // overrides below return null.
        builder.build().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEmptyViewClick();
            }
        });
        return emptyRefreshView;
    }

    @Override
    public void onEmptyViewClick() {
        // Tapping the empty view reloads through the presenter with animation.
        presenter.refreshWithAnimation();
    }

    @Override
    public boolean allowPullToRefresh() {
        // Pull-to-refresh is turned off, which leaves the empty-view tap as the refresh path in
        // this class.
        return false;
    }

    @Override
    public RankListAdapter createRefreshAdapter() {
        return refreshAdapter;
    }

    @Override
    public XimaRankRefreshListView createRefreshList() {
        return refreshListView;
    }

    @Override
    public XimaRankPresenter createRefreshPagePresenter() {
        // Links the injected presenter back to this fragment before returning it.
        presenter.setListFragment(this);
        return presenter;
    }

}
