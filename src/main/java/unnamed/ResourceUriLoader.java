/*
 * Loads Android resources by integer ID. buildLoadData converts the ID to an android.resource URI
 * and hands the load to a wrapped loader for URIs of the target data type. Each of the four nested
 * factories builds such a loader for one output type by asking the multi-loader factory for the
 * matching Uri loader. ResourceUriFactory is the exception and uses IdentityModelLoader. Their
 * teardown methods release nothing.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.InputStream;

/**
 * Implements the raw ModelLoader2, so the Object-typed overrides cast to Integer, and a model of
 * another type throws ClassCastException.
 */
public class ResourceUriLoader<Data> implements ModelLoader2 {
    public final Resources resources;
    public final ModelLoader2<Uri, Data> uriLoader;

    public static class ResourceUriFactory implements PresenterFactory16<Integer, Uri> {
        public final Resources resources;

        public ResourceUriFactory(Resources resources2) {
            this.resources = resources2;
        }

        @Override
        @NonNull
        public ModelLoader2<Integer, Uri> create(MultiLoaderFactory multiFactory) {
            // This factory's output type is Uri itself, so the inner loader is IdentityModelLoader
            // rather than one looked up from multiFactory.
            return new ResourceUriLoader<>(this.resources, IdentityModelLoader.getInstance());
        }

        @Override
        public void teardown() {
        }
    }

    public static final class AssetFileDescriptorFactory implements PresenterFactory16<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources2) {
            this.resources = resources2;
        }

        @Override
        public ModelLoader2<Integer, AssetFileDescriptor> create(MultiLoaderFactory multiFactory) {
            return new ResourceUriLoader<>(this.resources, multiFactory.buildModelLoader(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static class ParcelFileDescriptorFactory implements PresenterFactory16<Integer, ParcelFileDescriptor> {
        public final Resources resources;

        public ParcelFileDescriptorFactory(Resources resources2) {
            this.resources = resources2;
        }

        @Override
        @NonNull
        public ModelLoader2<Integer, ParcelFileDescriptor> create(MultiLoaderFactory multiFactory) {
            return new ResourceUriLoader<>(this.resources, multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static class ResourceStreamFactory implements PresenterFactory16<Integer, InputStream> {
        public final Resources resources;

        public ResourceStreamFactory(Resources resources2) {
            this.resources = resources2;
        }

        @Override
        @NonNull
        public ModelLoader2<Integer, InputStream> create(MultiLoaderFactory multiFactory) {
            return new ResourceUriLoader<>(this.resources, multiFactory.buildModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public ResourceUriLoader(Resources resources2, ModelLoader2<Uri, Data> uriLoader2) {
        this.resources = resources2;
        this.uriLoader = uriLoader2;
    }

    /**
     * Accepts every ID; an invalid ID is caught only when buildLoadData cannot form a URI and
     * returns null instead of load data.
     */
    public boolean handles(@NonNull Integer model) {
        return true;
    }

    public ModelLoader2.LoadData<Data> buildLoadData(@NonNull Integer model, int width, int height, @NonNull Options options) {
        Uri uri = getResourceUri(model);
        return uri == null ? null : this.uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public ModelLoader2.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        return buildLoadData((Integer) model, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object model) {
        return handles((Integer) model);
    }

    @Nullable
    public final Uri getResourceUri(Integer resourceId) {
        try {
            return Uri.parse("android.resource://" + this.resources.getResourcePackageName(resourceId) + '/' + this.resources.getResourceTypeName(resourceId) + '/' + this.resources.getResourceEntryName(resourceId));
        } catch (Resources.NotFoundException e) {
            if (Log.isLoggable("ResourceLoader", 5)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + resourceId, e);
            }
            return null;
        }
    }
}
