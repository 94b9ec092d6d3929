/*
 * Paged loader for AlbumBean items: it runs the shared paged use case over an AlbumRepository on
 * the given schedulers and adds one album filter transformer.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Scheduler;

public class AlbumLoader extends PagedUseCase<AlbumBean, AlbumQuery, AlbumResult> {

  public AlbumLoader(AlbumRepository source, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    super(source, subscribeScheduler, observeScheduler);
    addTransformer(new AlbumFilterTransformer<>());
  }
}
