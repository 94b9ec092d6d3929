/*
 * Builds a Set from two lists of providers, some yielding single elements and some whole
 * collections. Each get call asks every provider again, checks each element, merges everything
 * into a new HashSet and returns an unmodifiable view. Builder offers only addProvider, so sets
 * built through it draw on individual providers alone.
 */
package unnamed;

import dagger.internal.DaggerCollections;
import dagger.internal.InstanceFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;

public final class SetFactory<T> implements TypedProvider<Set<T>>
{
    static {
        InstanceFactory.create(Collections.emptySet());
    }
    
    public final List<Provider<T>> individualProviders;
    public final List<Provider<Collection<T>>> collectionProviders;
    
    public SetFactory(final List<Provider<T>> individualProviders, final List<Provider<Collection<T>>> collectionProviders) {
        this.individualProviders = individualProviders;
        this.collectionProviders = collectionProviders;
    }
    
    public static <T> Builder<T> builder(final int n, final int n2) {
        return new Builder<T>(n, n2);
    }
    
    @Override
    public Set<T> get() {
        int i = 0;
        int size = this.individualProviders.size();
        final ArrayList list = new ArrayList(this.collectionProviders.size());
        for (int j = 0; j < this.collectionProviders.size(); ++j) {
            // Collections are fetched before any element is added so that their sizes can presize
            // the set.
            final Collection collection = this.collectionProviders.get(j).get();
            size += collection.size();
            list.add(collection);
        }
        // A capacity of size / 0.75 + 1 keeps the set below the default load factor. For example,
        // 30 elements give 41, while sizes up to 11 get the floor of 16.
        final Set set = new HashSet(Math.max(16, (int) (size / 0.75f) + 1));
        for (int k = 0; k < this.individualProviders.size(); ++k) {
            final Object value = this.individualProviders.get(k).get();
            Preconditions4.requireNonNull(value);
            set.add(value);
        }
        while (i < list.size()) {
            for (final Object value2 : (Collection)list.get(i)) {
                Preconditions4.requireNonNull(value2);
                // Duplicates across providers collapse silently, so the set can end up smaller
                // than size predicted.
                set.add(value2);
            }
            ++i;
        }
        return Collections.unmodifiableSet((Set<? extends T>)set);
    }
    
    public static final class Builder<T>
    {
        public final List<Provider<T>> individualProviders;
        public final List<Provider<Collection<T>>> collectionProviders;
        
        /**
         * n and n2 presize the individual and collection provider lists.
         */
        public Builder(final int n, final int n2) {
            this.individualProviders = DaggerCollections.presizedList(n);
            this.collectionProviders = DaggerCollections.presizedList(n2);
        }
        
        public Builder<T> addProvider(final Provider<? extends T> provider) {
            this.individualProviders.add((Provider<T>) provider);
            return this;
        }
        
        public SetFactory<T> build() {
            return new SetFactory<T>(this.individualProviders, this.collectionProviders);
        }
    }
}
