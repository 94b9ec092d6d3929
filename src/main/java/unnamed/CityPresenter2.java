/*
 * Use case typed on City, PhoneTokenData and CityList that passes its CityDataSource2 and both
 * schedulers unchanged to TransformingUseCase.
 */
package unnamed;

import com.wellatro.news.data.City;

import io.reactivex.Scheduler;

public class CityPresenter2 extends TransformingUseCase<City, PhoneTokenData, CityList> {


    public CityPresenter2(CityDataSource2 source, Scheduler observeScheduler,
                          Scheduler subscribeScheduler) {
        super(source, observeScheduler, subscribeScheduler);
    }

}
