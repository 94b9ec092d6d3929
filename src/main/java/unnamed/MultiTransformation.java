/*
 * Chains several Glide transformations into one. transform runs them in constructor order, feeding
 * each output into the next and recycling intermediates. equals, hashCode and updateDiskCacheKey
 * all derive from the same ordered list, so two chains with the same steps in a different order
 * count as different and get different cache keys.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import android.content.Context;
import android.support.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import com.bumptech.glide.load.engine.Resource;

public class MultiTransformation<T> implements Transformation<T> {
    public final Collection<? extends Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        // An empty chain is rejected at construction, so transform always runs at least one step.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        } else {
            this.transformations = Arrays.asList(transformations);
        }
    }

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> previous = resource;

        Transformation<T> transformation;
        Resource<T> transformed;
        // With steps A and B, input r0 becomes r1 and then r2. r0 is kept because it is the
        // caller's input, r1 is recycled after B runs, and r2 is returned.
        for (Iterator<? extends Transformation<T>> iterator = this.transformations.iterator(); iterator.hasNext(); previous = transformed) {
            transformation = iterator.next();
            transformed = transformation.transform(context, previous, outWidth, outHeight);
            // recycle intermediate results that are neither the input nor the new result
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
        }

        return previous;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation) o;
            return this.transformations.equals(other.transformations);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.transformations.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        Iterator<? extends Transformation<T>> iterator = this.transformations.iterator();

        while (iterator.hasNext()) {
            Transformation<T> transformation = iterator.next();
            // Each step writes into the same digest in sequence.
            transformation.updateDiskCacheKey(messageDigest);
        }

    }
}
