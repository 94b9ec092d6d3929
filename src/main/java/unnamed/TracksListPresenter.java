/*
 * Presenter for an album's track list that adds three transformers to the base list presenter, in
 * order: album filtering, a refresh tip label and paging.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Scheduler;

public class TracksListPresenter extends BaseListPresenter<AlbumBean.Tracks, PageState, AlbumTracksList> {

    public TracksListPresenter(AlbumTracksPager pager,
                               Scheduler subscribeScheduler,
                               Scheduler observeScheduler) {
        super(pager, subscribeScheduler, observeScheduler);

        addTransformer(new AlbumFilterTransformer<>());
        addTransformer(new RefreshTipTransformer2<AlbumTracksList>() {
            @Override
            public void onRefreshed(AlbumTracksList view) {
                // sourceIndex sets the label. 0 gives the reached-the-top text, and 20 gives a
                // label saying the first 20 items were loaded.
                int count = view.sourceIndex;
                if (count == 0) {
                    view.label = "已经到头啦";
                } else {
                    view.label = String.format("已加载前%d条数据", count);
                }
            }
        });
        addTransformer(new AlbumPageTransformer<>());
    }
}
