/*
 * Process-wide cache of rank results plus the leaderboard's selection state. getRanks serves
 * cached results or calls loadRanks, which fetches from the API, replaces the cache and reports to
 * the callback. On error the callback gets an empty list and the cache is left as it was.
 * selectRank and setRankKey record which list to open, and clearTarget drops both once used; fetch
 * subscriptions are kept in disposables.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardRepository {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * repository.
     */
    public volatile static LeaderboardRepository instance;

    public List<XimaRankData.Result> rankResults;
    public CompositeDisposable disposables;
    public int selectedIndex;//排行榜选中的tab位置
    public String rankKey;//当前的排行列表key
    public String rankType;
    public String rankPage;//当前选中的排行列表名

    public LeaderboardRepository() {
        this.rankResults = new ArrayList<>();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Double-checked locking: the second null check inside the lock keeps two threads that both
     * saw null from each creating a repository.
     */
    public static LeaderboardRepository getInstance() {
        if (instance == null) {
            synchronized (LeaderboardRepository.class) {
                if (instance == null) {
                    instance = new LeaderboardRepository();
                }
            }
        }
        return instance;
    }

    public void setRankType(String rankType){
        this.rankType=rankType;
    }
    public List<XimaRankData.Result> getRankResults() {
        return this.rankResults;
    }

    public void resetSelectedIndex() {
        selectedIndex = 0;
    }

    /** The selected tab of the leaderboard (selectedIndex). */
    public int getSelectedPosition() {
        return selectedIndex;
    }

    /** The name of the rank list shown now; sent with the rank reports as rank_page. */
    public void setRankPage(String rankPage) {
        this.rankPage = rankPage;
    }

    public String getRankPage() {
        return rankPage;
    }

    /** The key of the rank list to open (rankKey); null when none is targeted. */
    public String getTargetKey() {
        return rankKey;
    }

    /** The tab of the targeted rank list to open (selectedIndex). */
    public int getTargetIndex() {
        return selectedIndex;
    }

    /** Drops the target once it has been opened, so it is used only once. */
    public void clearTarget() {
        rankKey = null;
        resetSelectedIndex();
    }

    /**
     * Returns 0 for an empty cache, for no match and for a match at position 0 alike; with keys
     * [a, b, c], "b" gives 1 and "z" gives 0.
     */
    public int indexOfKey(@NonNull String key) {
        if (rankResults.isEmpty()) {
            return 0;
        }
        int size = rankResults.size();
        for (int index = 0; index < size; ++index) {
            if (!TextUtils.equals(rankResults.get(index).getKey(),key)) continue;
            return index;
        }
        return 0;
    }

    public final void loadRanks(final XimaRankCallback callback) {
        ApiClient.getService(MallApiService.class).getRankData()
                .compose(RxTransformers.schedulerTransformer())
                .compose(RxTransformers.responseTransformer())
                .onTerminateDetach()
                .subscribe(new Observer<XimaRankData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(XimaRankData ximaRankData) {
                    	// The cache is cleared before the result is checked, so a response with a
                    	// null or empty result leaves it empty and the next getRanks fetches
                    	// again.
                    	rankResults.clear();
                        List<XimaRankData.Result> resultList = ximaRankData.getResult();
                        if (resultList != null && !resultList.isEmpty()) {
                            rankResults.addAll(resultList);
                        }
                        if (callback != null) {
                            // Passes the response's list as is, which can be null, rather than the
                            // cached copy.
                            callback.onResult(ximaRankData.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors leave the cache untouched and hand the callback a new empty list
                        // instead of the exception.
                        if (callback != null) {
                            callback.onResult(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * The callback runs at once with cached data, or later once the network call finishes; each
     * call made while the cache is empty starts its own fetch.
     */
    public void getRanks(XimaRankCallback callback) {
        List<XimaRankData.Result> results = getRankResults();
        if (!results.isEmpty()) {
            if (callback != null) {
                callback.onResult(results);
            }
        } else {
            loadRanks(callback);
        }
    }

    public String getRankType() {
        return this.rankType;
    }

    public String getRankKey() {
        return this.rankKey;
    }

    public void setRankKey(String rankKey) {
        this.rankKey = rankKey;
    }

    /**
     * 记住用户最后一次选择的排行列表位置
     *
     * @param resultPos 结果列表位置
     * @param rankListId 排行列表id
     */
    public void selectRank(int resultPos, int rankListId) {
        // resultPos must be a valid index into the cached results, and a rankListId of 0 leaves
        // the selection unchanged. The loop does not stop at a match, so the last matching list
        // wins: ids [5, 7, 9] with 7 give selectedIndex 1, and no match keeps the old index.
        if (!rankResults.isEmpty() && rankListId != 0) {
        	List<XimaRankData.Result.RankList> rankList = rankResults.get(resultPos).getRankList();
            int size = rankList.size();
            for (int index = 0; index < size; ++index) {
                if (rankList.get(index).getRank_list_id() != rankListId) continue;
                selectedIndex = index;
            }
        }
    }

    public interface XimaRankCallback {
        void onResult(List<XimaRankData.Result> results);
    }
}
