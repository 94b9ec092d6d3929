/*
 * A serializable holder for the album id, paid flag and document id, which XimaPresenter copies
 * into its SortOrderItem request.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import java.io.Serializable;

public class AlbumInitialInfo implements Serializable {
    /**
     * A fixed version id, so serialized instances keep matching this class.
     */
    public static final long serialVersionUID = 2L;
    public String albumID;
    public boolean isPaid;
    public String albumDocId;

    public AlbumInitialInfo(String albumID, boolean isPaid, String albumDocId) {
        this.albumID = albumID;
        this.isPaid = isPaid;
        this.albumDocId = albumDocId;
    }
}
