/*
 * Pages an album's tracks by handing the pager and both schedulers to the paged base class, and
 * registers one album filter transformer.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Scheduler;

public class AlbumTracksPresenter extends PagedUseCase<AlbumBean.Tracks, PageState, AlbumTracksList> {
    public AlbumTracksPresenter(AlbumTracksPager pagrt, Scheduler subs, Scheduler obse) {
        super(pagrt, subs, obse);
        addTransformer(new AlbumFilterTransformer<>());
    }
}
