/*
 * Opens a read-only AssetFileDescriptor for a content Uri through a ContentResolver and closes it
 * again, filling the resource hooks of ContentUriFetcher. When those hooks run is decided by the
 * base class.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A data fetcher that fetches an {@link AssetFileDescriptor} from a content provider {@link Uri}.
 */
public final class AssetFileDescriptorFetcher extends ContentUriFetcher<AssetFileDescriptor> {
    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public AssetFileDescriptor openResource(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // ContentResolver.openAssetFileDescriptor can return null instead of throwing. That case
        // becomes a FileNotFoundException, the one checked exception this method declares, so
        // callers never receive a null descriptor.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor;
    }

    @Override
    public void closeResource(AssetFileDescriptor data) throws IOException {
        // Closing the descriptor also releases the underlying file it was opened on.
        data.close();
    }

    @Override
    @NonNull
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }
}
