/*
 * Provider that obtains GetStationsData from a StationsRefreshParams module: get() and
 * provideInstance both delegate to provideGetStationsData. That method calls the module's
 * getStationsData and fails through Preconditions4.checkNotNull on null. Each get() asks the
 * module again; nothing is cached here.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;

public final class GetStationsDataFactory implements TypedProvider<GetStationsData> {
    public final StationsRefreshParams module;

    public GetStationsDataFactory(StationsRefreshParams module) {
        this.module = module;
    }

    public static GetStationsDataFactory create(StationsRefreshParams module) {
        return new GetStationsDataFactory(module);
    }

    public static GetStationsData provideInstance(StationsRefreshParams instance) {
        return provideGetStationsData(instance);
    }

    public static GetStationsData provideGetStationsData(StationsRefreshParams instance) {
        GetStationsData data = instance.getStationsData();
        Preconditions4.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
        return data;
    }

    @Override
    public GetStationsData get() {
        return provideInstance(this.module);
    }
}
