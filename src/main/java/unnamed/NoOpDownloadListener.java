/*
 * Storage for voice album assets that keeps nothing. Every query reports no asset, and every
 * write, removal or status request does nothing, so the status callback is never invoked.
 */
package unnamed;

import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.core.download.logic.VoiceAlbumStorage;
import com.torbedor.iReader.voice.entity.AlbumAssetBean;

import java.util.List;

public class NoOpDownloadListener implements VoiceAlbumStorage {
    @Override
    public boolean hasAsset(int start, int end) throws Exception {
        return false;
    }

    @Override
    public AlbumAssetBean getAsset(int start, int end) {
        return null;
    }

    @Override
    public List<Integer> filterPositions(int id, List<Integer> removedPositions) {
        return null;
    }

    @Override
    public void saveAsset(AlbumAssetBean downloadState) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void remove(String url) {
    }

    @Override
    public void updateFileType(String url, int fileType) {
    }

    @Override
    public void queryStatus(String url, BatchDownloaderManager.DownloadCallback callback) {
    }
}
