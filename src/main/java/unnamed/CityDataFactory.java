package unnamed;

/**
 * Dagger factory of the paged city list source (CityDataSource2) over the city data source.
 */
public final class CityDataFactory implements Factory<CityDataSource2> {
    public final nv6<CityDataSource> cityDataSourceProvider;

    public CityDataFactory(nv6<CityDataSource> cityDataSourceProvider) {
        this.cityDataSourceProvider = cityDataSourceProvider;
    }

    public static CityDataFactory create(nv6<CityDataSource> cityDataSourceProvider) {
        return new CityDataFactory(cityDataSourceProvider);
    }

    /** Builds a new CityDataSource2 on every get(), reading each provider in constructor order. */
    @Override
    public CityDataSource2 get() {
        return new CityDataSource2(cityDataSourceProvider.get());
    }
}
