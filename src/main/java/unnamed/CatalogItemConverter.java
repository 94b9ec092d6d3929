/*
 * Builds the click parameters for a catalog item: the stored id becomes docId, and a JSON flag
 * that defaults to false sets needsNavigation.
 */
package unnamed;

import org.json.JSONObject;

public class CatalogItemConverter implements ActionEvent2<ComicAlbumClickAction.ComicClickParams> {
   public JSONObject json;
   public String catalogId;

   public CatalogItemConverter(String docId, JSONObject json) {
      this.json = json;
      this.catalogId = docId;
   }

   @Override
   public ComicAlbumClickAction.ComicClickParams getData() {
      ComicAlbumClickAction.ComicClickParams params = new ComicAlbumClickAction.ComicClickParams();
      // With null json nothing is set, not even docId, although the id was given to the
      // constructor.
      if(this.json != null) {
         params.docId = this.catalogId;
         params.needsNavigation = this.json.optBoolean("isDefaultSetToCatalog", false);
      }

      return params;
   }
}
