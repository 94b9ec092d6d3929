/*
 * Builds an album track model from one JSON object and tags it with the album id string given at
 * construction. A null JSON object yields a model with every field at its default.
 */
package unnamed;

import org.json.JSONObject;

public class AlbumTrackConverter implements ActionEvent2<AlbumModels.AlbumTrackModel> {
    public JSONObject json;
    public String albumId;

    public AlbumTrackConverter(String albumId, JSONObject js) {
        json = js;
        this.albumId = albumId;
    }


    @Override
    public AlbumModels.AlbumTrackModel getData() {
        AlbumModels.AlbumTrackModel trackModel = new AlbumModels.AlbumTrackModel();
        if (json != null) {
            trackModel.albumId = json.optLong("albumid", 0L);
            trackModel.trackId = json.optLong("trackid", 0);
            // sourceId takes the constructor's string rather than the numeric albumid read from
            // the JSON.
            trackModel.sourceId = albumId;
            trackModel.orderNo = json.optInt("orderNo");
            trackModel.paid = json.optBoolean("isPaid");
            trackModel.playInAlbum = json.optBoolean("play_in_album");
        }
        return trackModel;
    }
}
