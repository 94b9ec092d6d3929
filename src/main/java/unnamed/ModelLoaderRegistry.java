/*
 * Keeps an ordered list of loader factories, each registered for a model class and a data class,
 * and builds model loaders from them on demand. A lookup matches an entry when the requested model
 * class is the entry's model class or a subclass of it. buildModelLoader also requires the
 * requested data class to be the entry's data class or a subclass. Building a loader calls the
 * entry's factory with this registry, and the factory may look up further loaders; entriesInUse
 * marks the entries under construction so these nested lookups skip them instead of recursing
 * without end. append, replace, remove and the lookup methods are synchronized on the registry.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry {
    public static final MultiModelLoaderFactory DEFAULT_FACTORY = new MultiModelLoaderFactory();
    /**
     * Order matters: loaders are built and combined in list order, and append adds to the end.
     */
    public final List<Entry<?, ?>> entries = new ArrayList<>();
    // entries currently being built, so that recursive lookups skip them
    public final Set<Entry<?, ?>> entriesInUse = new HashSet<>();
    /**
     * Pool of throwable lists handed to every combined loader that is built from several matches.
     */
    public final Pools.Pool<List<Throwable>> pool;
    public final MultiModelLoaderFactory factory;
    public static final ModelLoader2<Object, Object> EMPTY_MODEL_LOADER = new EmptyModelLoader();

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
        this(pool, DEFAULT_FACTORY);
    }

    public synchronized <Model, Data> void append(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull PresenterFactory16<? extends Model, ? extends Data> factory) {
        this.insert(modelClass, dataClass, factory, true);
    }

    @NonNull
    public synchronized <Model, Data> List<PresenterFactory16<? extends Model, ? extends Data>> replace(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull PresenterFactory16<? extends Model, ? extends Data> factory) {
        // The old factories for the pair are removed first and returned; the new one then goes to
        // the end.
        List<PresenterFactory16<? extends Model, ? extends Data>> removed = this.remove(modelClass, dataClass);
        this.append(modelClass, dataClass, factory);
        return removed;
    }

    @VisibleForTesting
    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool, @NonNull MultiModelLoaderFactory factory) {
        this.pool = pool;
        this.factory = factory;
    }

    public final <Model, Data> void insert(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull PresenterFactory16<? extends Model, ? extends Data> factory, boolean append) {
        Entry<Model, Data> entry = new Entry<Model, Data>(modelClass, dataClass, factory);
        // append true adds at the end and false at the front, so a prepended entry is tried first.
        this.entries.add(append ? this.entries.size() : 0, entry);
    }

    @NonNull
    public synchronized <Model, Data> List<PresenterFactory16<? extends Model, ? extends Data>> remove(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        List<PresenterFactory16<? extends Model, ? extends Data>> factories = new ArrayList<PresenterFactory16<? extends Model, ? extends Data>>();
        Iterator<Entry<?, ?>> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            Entry<?, ?> entry = iterator.next();
            // Uses the same subtype matching as lookups, so removing String with InputStream also
            // removes an entry registered for Object with InputStream.
            if (!entry.handles(modelClass, dataClass)) continue;
            iterator.remove();
            factories.add(this.getFactory(entry));
        }
        return factories;
    }

    @NonNull
    public synchronized <A> List<ModelLoader2<A, ?>> getModelLoaders(@NonNull Class<A> modelClass) {
        try {
            ArrayList loaders = new ArrayList();
            Iterator<Entry<?, ?>> iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                Entry<?, ?> entry = iterator.next();
                // The mark lasts only while this entry's factory runs, so a nested call from that
                // factory skips this entry while the other entries stay usable.
                if (this.entriesInUse.contains(entry) || !entry.handlesModel(modelClass)) continue;
                this.entriesInUse.add(entry);
                loaders.add(this.build(entry));
                this.entriesInUse.remove(entry);
            }
            return loaders;
        }
        catch (Throwable e) {
            // Clears every mark, not only this call's, so an exception from a factory cannot leave
            // entries skipped on later calls.
            this.entriesInUse.clear();
            throw e;
        }
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        ArrayList result = new ArrayList();
        Iterator<Entry<?, ?>> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            Entry<?, ?> entry = iterator.next();
            // Collects each matching entry's data class once, in registration order.
            if (result.contains(entry.dataClass) || !entry.handlesModel(modelClass)) continue;
            result.add(entry.dataClass);
        }
        return result;
    }

    @NonNull
    public synchronized <Model, Data> ModelLoader2<Model, Data> buildModelLoader(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        try {
            ArrayList<ModelLoader2<Model, Data>> loaders = new ArrayList<ModelLoader2<Model, Data>>();
            boolean alreadyUsed = false;
            Iterator<Entry<?, ?>> iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                Entry<?, ?> entry = iterator.next();
                // Any entry in use sets the flag, whether or not it matches the requested pair.
                if (this.entriesInUse.contains(entry)) {
                    alreadyUsed = true;
                    continue;
                }
                if (!entry.handles(modelClass, dataClass)) continue;
                this.entriesInUse.add(entry);
                loaders.add(this.build(entry));
                this.entriesInUse.remove(entry);
            }
            // Several matches are wrapped into one combined loader; a single match is returned as
            // it is.
            if (loaders.size() > 1) {
                return this.factory.build(loaders, this.pool);
            }
            if (loaders.size() == 1) {
                return (ModelLoader2)loaders.get(0);
            }
            // With no match, a lookup nested inside another build gets the empty loader rather
            // than an exception, because the only candidates may be the entries under
            // construction.
            if (alreadyUsed) {
                return emptyModelLoader();
            }
            throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
        }
        catch (Throwable e) {
            this.entriesInUse.clear();
            throw e;
        }
    }

    @NonNull
    public final <Model, Data> PresenterFactory16<Model, Data> getFactory(@NonNull Entry<?, ?> entry) {
        return (PresenterFactory16)entry.factory;
    }

    @NonNull
    public final <Model, Data> ModelLoader2<Model, Data> build(@NonNull Entry<?, ?> entry) {
        ModelLoader2<?, ?> result = entry.factory.create(this);
        Preconditions2.checkNotNull(result);
        return (ModelLoader2<Model, Data>) result;
    }

    @NonNull
    public static <Model, Data> ModelLoader2<Model, Data> emptyModelLoader() {
        return (ModelLoader2<Model, Data>) EMPTY_MODEL_LOADER;
    }

    public static class EmptyModelLoader
    implements ModelLoader2<Object, Object> {
        @Override
        @Nullable
        public ModelLoader2.LoadData<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
            return null;
        }

        @Override
        public boolean handles(@NonNull Object model) {
            return false;
        }
    }

    public static class Entry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final PresenterFactory16<? extends Model, ? extends Data> factory;

        public Entry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull PresenterFactory16<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        /**
         * An entry for Object with InputStream handles a request for String with FileInputStream,
         * because both requested classes are subtypes of the entry's classes.
         */
        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            return this.handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }

        public boolean handlesModel(@NonNull Class<?> modelClass) {
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }

    public static class MultiModelLoaderFactory {
        @NonNull
        public <Model, Data> MultiModelLoader<Model, Data> build(@NonNull List<ModelLoader2<Model, Data>> modelLoaders, @NonNull Pools.Pool<List<Throwable>> throwableListPool) {
            return new MultiModelLoader<Model, Data>(modelLoaders, throwableListPool);
        }
    }
}
