/*
 * Groups local media items under one folder path. The folder name is the path's last segment. The
 * cover is the first item in the list's current order, so calling getSortedMedia changes which
 * item the cover shows.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Media category
 */
public class MediaFolder {
    public final String path;
    public final String name;
    public final List<LocalMediaData> medias = new ArrayList<>();

    public MediaFolder(String path) {
        this.path = path;
        // Example: "/sdcard/DCIM/Camera" gives "Camera". split drops trailing empty strings, so
        // "/sdcard/Camera/" also gives "Camera".
        String[] pathSegments = path.split("/");
        name = pathSegments[pathSegments.length - 1];
    }

    @Nullable
    public Uri getCoverUri() {
        if (!medias.isEmpty()) {
            return medias.get(0).uri;
        }
        return null;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public List<LocalMediaData> getSortedMedia() {
        // Sorts the shared list in place, newest modifiedTime first, and returns it rather than a
        // copy.
        Collections.sort(medias, new Comparator<LocalMediaData>() {
            @Override
            public int compare(LocalMediaData lhs, LocalMediaData rhs) {
                return (int) (rhs.modifiedTime - lhs.modifiedTime);
            }
        });
        return medias;
    }

    public int getMediaCount() {
        return medias.size();
    }

    public void addMedia(LocalMediaData localMediaData) {
        // Null items are ignored.
        if (localMediaData != null) {
            medias.add(localMediaData);
        }
    }
}
