package unnamed;

import io.reactivex.Observable;

/**
 * The city-switch repository's contract: asks the server to switch the local channel to another
 * city and emits the requested city source once done. ChangeCityUseCase is its implementation.
 */
public interface CityChangeContract {

    Observable<String> switchCity(SearchUseCase.SearchParams param);
}
