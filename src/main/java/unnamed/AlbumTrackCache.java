/*
 * Keeps a process-wide map from the track ids of the current album to their doc ids, created
 * lazily by getInstance. updateAlbum keeps entries for only one album at a time. getDocId
 * therefore answers for the album most recently passed in and returns null for any track not seen.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.HashMap;
import java.util.Map;

public class AlbumTrackCache {

    public static AlbumTrackCache instance;

    public Map<Long,String> docIds;
    public int albumId = 0;

    public static AlbumTrackCache getInstance(){
        if(instance == null){
            synchronized (AlbumTrackCache.class){
                if(instance == null){
                    instance = new AlbumTrackCache();
                }
            }
        }
        return instance;
    }

    public AlbumTrackCache(){
        docIds = new HashMap<>();
    }

    public void updateAlbum(AlbumBean bean){
        if(bean == null){
            return;
        }

        // A different album id drops all earlier entries, while the same id merges. For example,
        // album 5 passed twice keeps the tracks from both calls, but album 7 after album 5 starts
        // from an empty map.
        if(bean.getId() != albumId){
            docIds.clear();
            albumId = bean.getId();
        }

        // This is checked after the id switch, so a new album with no tracks leaves the map empty.
        if(bean.getTracks() == null){
            return;
        }
        for(AlbumBean.Tracks tracks : bean.getTracks()){
            docIds.put(tracks.getId(),tracks.getDocid());
        }
    }

    public String getDocId(long trackId){
        return docIds.get(trackId);
    }
}
