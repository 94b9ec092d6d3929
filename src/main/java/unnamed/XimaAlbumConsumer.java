/*
 * Rewrites an album detail response in place before later consumers see it. Each track gets the
 * album's docid. Tracks of albums whose audio source is wellatro-inc_fm get ids and the track
 * kind, and that album is cached when needSave is set. Every track then copies the album's paid,
 * like and removed flags. A null response or album leaves everything untouched.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public class XimaAlbumConsumer implements Consumer<XimaDetailBean> {
    public boolean needSave = false;

    public XimaAlbumConsumer(boolean needSave) {
        this.needSave = needSave;
    }

    @Override
    public void accept(XimaDetailBean responseBean) throws Exception {
        if (responseBean == null || responseBean.getAlbumBean() == null) {
            return;
        }
        AlbumBean originalBean = responseBean.getAlbumBean();
        final String albumId = originalBean.getDocid();
        if (originalBean.getTracks() != null) {
            for (AlbumBean.Tracks t : originalBean.getTracks()) {
                t.setAlbumDocId(albumId);
            }
        }

        // The source check ignores case, so WELLATRO-INC_FM matches too.
        if ("wellatro-inc_fm".equalsIgnoreCase(originalBean.getAudio_src())) {//自有播单，updateAlbum
            // 自有专辑的每一集id在此处由标题计算生成并赋值。
            if (originalBean.getTracks() != null) {
                for (AlbumBean.Tracks t : originalBean.getTracks()) {
                    t.setId(TimeUtils2.stringHashId(t.getTrack_title()));
                    t.setKind("track");
                }
            }
            if (needSave) {
                // Runs after the ids are assigned, so the cache receives the generated track ids.
                AlbumTrackCache.getInstance().updateAlbum(originalBean);
            }
        }
        //将专辑信息赋值给Track
        List<AlbumBean.Tracks> tracks = originalBean.getTracks();
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        final int size = tracks.size();
        for (int i = 0; i < size; i++) {
            tracks.get(i).setFakeAlbumIsPaid(originalBean.isIs_paid());
            tracks.get(i).setFakeAlbumIsLike(originalBean.isIs_like());
            tracks.get(i).setFakeRemoved(originalBean.isRemoved());
        }
    }
}
