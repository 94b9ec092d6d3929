/*
 * Model loader that loads nothing: the model object itself becomes the data. buildLoadData pairs
 * an ObjectKey of the model, used as its key, with a ModelFetcher that hands the same object
 * straight back, and handles accepts every model. One shared instance serves every type parameter,
 * and Factory2 returns that instance to the registry.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public class IdentityModelLoader<Model> implements ModelLoader2<Model, Model> {
    /**
     * Shared across all Model types; the unchecked cast in getInstance only changes the static
     * type, since the loader keeps no state.
     */
    public static final IdentityModelLoader<?> instance = new IdentityModelLoader<>();

    @SuppressWarnings("unchecked")
    public static <T> IdentityModelLoader<T> getInstance() {
        return (IdentityModelLoader<T>) instance;
    }

    @SuppressWarnings("WeakerAccess")
    @Deprecated
    public IdentityModelLoader() {
        // Do nothing.
    }

    @Override
    public ModelLoader2.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        return new ModelLoader2.LoadData<>(new ObjectKey(model), new ModelFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    public static class ModelFetcher<Model> implements DataFetcher3<Model> {
        public final Model model;

        public ModelFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher3.DataCallback<? super Model> callback) {
            // Delivers the model synchronously, before loadData returns, so cancel and cleanup
            // have nothing to stop or release.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // Returns the runtime class of the model, which can be a subclass of the declared
            // Model type.
            @SuppressWarnings("unchecked")
            Class<Model> result = (Class<Model>) model.getClass();
            return result;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class Factory2<Model> implements PresenterFactory16<Model, Model> {
        public static final Factory2<?> instance = new Factory2<>();

        @SuppressWarnings("unchecked")
        public static <T> Factory2<T> getInstance() {
            return (Factory2<T>) instance;
        }

        @SuppressWarnings("WeakerAccess")
        @Deprecated
        public Factory2() {
            // Do nothing.
        }

        @NonNull
        @Override
        public ModelLoader2<Model, Model> create(ModelLoaderRegistry registry) {
            // Every create call returns the same shared loader, whatever registry is passed.
            return IdentityModelLoader.getInstance();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
