/*
 * Specialises AssetFetcher for ParcelFileDescriptor: loadFromAsset opens the named asset with
 * AssetManager.openFd and unwraps its descriptor, close closes that descriptor, and getDataClass
 * reports the type.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;

import java.io.IOException;

public class AssetFileDescriptorFetcher2
        extends AssetFetcher<ParcelFileDescriptor> {
    public AssetFileDescriptorFetcher2(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public ParcelFileDescriptor loadFromAsset(AssetManager assetManager, String str)
            throws IOException {
        // openFd works only for assets stored uncompressed in the package; for a compressed asset
        // it throws an IOException.
        return assetManager.openFd(str).getParcelFileDescriptor();
    }

    @Override
    public void close(ParcelFileDescriptor parcelFileDescriptor)
            throws IOException {
        parcelFileDescriptor.close();
    }

    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
