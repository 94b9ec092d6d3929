/*
 * Dagger factory that supplies a City by asking the CityRequest module on every get call. A null
 * city is rejected with an exception carrying the standard Dagger message instead of being
 * injected.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.City;

public final class CityFactory implements Factory<City> {
    public final CityRequest module;

    public CityFactory(CityRequest module) {
        this.module = module;
    }

    public static CityFactory create(CityRequest module) {
        return new CityFactory(module);
    }

    public static City proxyCity(CityRequest instance) {
        City city = instance.getCity();
        Preconditions.checkNotNull(city, "Cannot return null from a non-@Nullable @Provides method");
        return city;
    }

    public static City provideCity(CityRequest instance) {
        return proxyCity(instance);
    }

    @Override
    public City get() {
        return provideCity(this.module);
    }
}
