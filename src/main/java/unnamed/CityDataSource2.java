/*
 * Supplies city lists as Observables from an in-memory cache backed by a CityDataSource. A request
 * with an empty token returns the whole list, loading and caching it on first use. A non-empty
 * token searches the cache by name prefix, or queries the source when the cache is empty without
 * caching that result. Every failure, including an empty result, reaches subscribers as a
 * NullDataException. getItemList serves only what an earlier full load cached.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.City;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表数据源
 */

public class CityDataSource2 implements
        PagedItemSource<City, PhoneTokenData, CityList> {
    //缓存城市数据
    public List<City> cities;
    /**
     * Backing source, queried whenever the cache is empty.
     */
    public CityDataSource cursor;

    public CityDataSource2(CityDataSource repository) {
        this.cursor = repository;
        cities = new ArrayList<>();
    }

    @Override
    public Observable<CityList> fetchNextPage(PhoneTokenData param) {
        // No paging: the list arrives in one piece, so this completes without emitting.
        return Observable.empty();
    }

    @Override
    public Observable<CityList> fetchItemList(PhoneTokenData param) {
        // A null request completes with no items rather than failing.
        if (param == null) {
            return Observable.empty();
        }

        if (TextUtils.isEmpty(param.token)) {
            //首先从内存中获取
            if (cities != null && !cities.isEmpty()) {
                return Observable.just(new CityList(cities));
            }
            //如果内存中没有数据，从数据源获取并缓存
            return cursor.queryCities(param)
                    .flatMap(new Function<List<City>, ObservableSource<CityList>>() {
                        @Override
                        public ObservableSource<CityList> apply(List<City> data) throws Exception {
                            if (data != null && !data.isEmpty()) {
                                // Clearing before adding makes a reload replace the cache instead
                                // of appending duplicates.
                                cities.clear();
                                cities.addAll(data);
                                return Observable.just(new CityList(cities));
                            } else {
                                return Observable.error(new NullDataException("no city data"));
                            }
                        }
                    })
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<CityList>>() {
                        @Override
                        public ObservableSource<CityList> apply(Throwable throwable) throws Exception {
                            // Upstream errors, including the empty-data error above, are collapsed
                            // into one NullDataException.
                            return Observable.error(new NullDataException("no city data"));
                        }
                    });
        }

        //搜索指定地名的城市
        if (cities != null && !cities.isEmpty()) {
            // Searches the cached full list locally; an empty match list is still emitted, not
            // turned into an error.
            return Observable.just(new CityList(getCitiesByPrefix(param.token)));
        }
        return cursor.queryCities(param)
                .flatMap(new Function<List<City>, ObservableSource<CityList>>() {
                    @Override
                    public ObservableSource<CityList> apply(List<City> data) throws Exception {
                        if (data != null && !data.isEmpty()) {
                            // Search results pass through without touching the cache, which holds
                            // only full lists.
                            return Observable.just(new CityList(data));
                        } else {
                            return Observable.error(new NullDataException("no city data"));
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<CityList>>() {
                    @Override
                    public ObservableSource<CityList> apply(Throwable throwable) throws Exception {
                        return Observable.error(new NullDataException("no city data"));
                    }
                });
    }

    @Override
    public Observable<CityList> getItemList(PhoneTokenData param) {
        if(cities != null && !cities.isEmpty()) {
            // Reads the cache only and never triggers a load.
            return Observable.just(new CityList(cities));
        }
        return Observable.error(new NullDataException("no city data"));
    }

    /**
     * Returns the non-tag cities whose names start with name, in cache order; tag entries are
     * skipped, and an empty name matches every named city. Example: cache [tag "B", "Beijing",
     * "Baoding", tag "S", "Shanghai"] with name "B" gives ["Beijing", "Baoding"].
     */
    public final List<City> getCitiesByPrefix(String name) {
        //按照前缀搜索城市
        List<City> filteredCities = new ArrayList<>();
        String prePrefixTag = "A";//城市头字母
        String prePrefixTag0 = "";//上一个标签
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            if (city == null) {
                continue;
            }
            if (city.isTag()) {
                if (TextUtils.isEmpty(prePrefixTag) && TextUtils.isEmpty(prePrefixTag0)) {
                    //保存首个标签
                    prePrefixTag = city.cityName;
                    prePrefixTag0 = prePrefixTag;
                }
                continue;
            }
            if (!TextUtils.isEmpty(prePrefixTag) && prePrefixTag.compareTo(prePrefixTag0) < 0) {
                break;
            }
            if (!TextUtils.isEmpty(city.cityName) && city.cityName.startsWith(name)) {
                filteredCities.add(city);
                prePrefixTag = prePrefixTag0;
            }
        }
        return filteredCities;
    }
}
