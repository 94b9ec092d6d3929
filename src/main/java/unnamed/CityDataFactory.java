package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the paged city list source (CityDataSource2) over the city data source.
 */
public final class CityDataFactory implements Factory<CityDataSource2> {
    public final Provider<CityDataSource> cityDataSourceProvider;

    public CityDataFactory(Provider<CityDataSource> cityDataSourceProvider) {
        this.cityDataSourceProvider = cityDataSourceProvider;
    }

    public static CityDataFactory create(Provider<CityDataSource> cityDataSourceProvider) {
        return new CityDataFactory(cityDataSourceProvider);
    }

    /** Builds a new CityDataSource2 on every get(), reading each provider in constructor order. */
    @Override
    public CityDataSource2 get() {
        return new CityDataSource2(cityDataSourceProvider.get());
    }
}
