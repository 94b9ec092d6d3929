/*
 * Loads an album's track list for the player screen by coordinating a XimaRefreshPresenter, the
 * shared XimaPlayerHelper playback state and the XimaFragment. The constructor builds the
 * SortOrderItem request from AlbumInitialInfo and subscribes to ready-to-fetch and cache-read
 * callbacks. If the playing track belongs to this album, initialize reads the cache and mirrors
 * the playlist's order into the fragment and the request; otherwise it fetches with the loading
 * animation. setLifecycleOwner must run before initialize, because the cache path calls the
 * fragment directly.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import unnamed.CacheRequest;
import unnamed.FlaggedList;
import unnamed.XimaPlayerHelper;
import unnamed.SortOrderItem;
import unnamed.TrackList;
import unnamed.XimaFragment;

public class XimaPresenter implements IRefreshPagePresenter<Track>, RefreshPresenter.OnReadyToFetchDataListener ,
        RefreshPresenter.OnReadCacheCompleteListener<Track> ,
        RefreshPresenter.OnRefreshCompleteListener<Track, TrackList>  {

    public XimaRefreshPresenter refreshPresenter;

    public SortOrderItem params;

    public XimaFragment lifecycleOwner;

    public XimaPresenter(AlbumInitialInfo albumInitialInfo, XimaRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        params = new SortOrderItem(albumInitialInfo.albumID, albumInitialInfo.isPaid, albumInitialInfo.albumDocId);
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        // Cache results arrive in onReadCacheSuccess2 and onReadCacheFail2.
        this.refreshPresenter.addOnReadCacheCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Track> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void create() {

    }

    @Override
    public void initialize() {
        Track currentSound =(Track) XimaPlayerHelper.getInstance().getCurrentSound();
        // The playing track counts as this album's only when its album id, as a string, matches
        // params.key ignoring case; for example, album id 123 matches key "123". A null track or a
        // null album makes the result false.
        boolean sameAlbum = currentSound != null &&
                currentSound.getAlbum() != null &&
                String.valueOf(currentSound.getAlbum().getAlbumId()).equalsIgnoreCase(params.key);

        if (!sameAlbum || currentSound == null){
            // Any other album, or nothing playing, needs a network load.
            refreshWithAnimation();
        }else {
            // For the same album, the list comes from the cache, and the order of the player's
            // current playlist decides the sort shown in the fragment.
            refreshPresenter.loadCacheData(new CacheRequest());
            List<Track> playList = XimaPlayerHelper.getInstance().getPlayList();
            boolean needAscOrder = isAscendingOrder(playList);

            lifecycleOwner.setAscendingOrder(needAscOrder);
            // The sort key is written after the cache read starts, and the cache read uses its own
            // CacheRequest, so the key affects only later fetches such as load-more and refresh.
            params.setSortOrder(needAscOrder?"asc":"desc");
        }
    }

    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(params);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(params);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(params);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    public void setLifecycleOwner(XimaFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onReadCacheFail2(Throwable throwable) {
        // A cache miss or error falls back to a full network load with the loading animation.
        refreshPresenter.refreshWithLoadingAnimation(params);
    }

    @Override
    public void onReadCacheSuccess2(FlaggedList<Track> cacheResult) {
        // Tells the fragment the list is ready once cached tracks have been read.
        lifecycleOwner.onListDataReady();
    }

    /**
     * 设置正序倒序
     */
    public void setSortAscending(boolean isAscending){
        // Changing the order rewrites the request's sort key and then refetches through
        // getListData with the same params.
        params.setSortOrder(isAscending?"asc":"desc");
        refreshPresenter.getListData(params);
    }

    @Override
    public void onRefreshFail(Throwable error) {

    }

    @Override
    public void onRefreshSuccess(TrackList result) {
        // Signals the fragment in the same way a successful cache read does.
        lifecycleOwner.onListDataReady();
    }

    /**
     * 列表为空或不超过两条时视为正序，否则比较前两条的序号
     */
    public final boolean isAscendingOrder(List<Track> trackList) {
        if (null == trackList) {
            return true;
        } else if (trackList.size() > 2) {
            // Only the first two order numbers decide the result. For example, 1 then 2 gives true
            // (asc), 5 then 4 gives false (desc), and equal numbers also give false.
            return trackList.get(0).getOrderNum() < trackList.get(1).getOrderNum();
        } else {
            return true;
        }
    }
}
