/*
 * Turns one album-track JSON object into an AlbumTrackModel through getData, reading each field
 * with a default so that absent keys never throw.
 */
package unnamed;

import org.json.JSONObject;

public class AlbumTrackConverter2 implements ActionEvent2<AlbumModels.AlbumTrackModel> {
   public JSONObject json;

   public AlbumTrackConverter2(JSONObject json) {
      this.json = json;
   }

   @Override
   public AlbumModels.AlbumTrackModel getData() {
      AlbumModels.AlbumTrackModel track = new AlbumModels.AlbumTrackModel();
      // A null json gives a model with every field at its default; otherwise missing ids become 0,
      // a missing docid becomes an empty string and missing flags become false.
      if(this.json != null) {
         track.albumId = this.json.optLong("albumid", 0L);
         track.trackId = this.json.optLong("trackid", 0L);
         track.docId = this.json.optString("docid");
         track.orderNo = this.json.optInt("orderNo");
         track.paid = this.json.optBoolean("isPaid");
         track.isTransit = this.json.optBoolean("is_transit");
         track.autoPlay = this.json.optBoolean("auto_play");
         track.playInAlbum = this.json.optBoolean("play_in_album");
         track.useFromSource = this.json.optBoolean("use_from_source");
      }

      return track;
   }
}
