/*
 * Event bundling a JSON payload, comment items, a card, a refresh flag and a position, plus the
 * hash of the sending context.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

import java.util.ArrayList;

import org.json.JSONObject;

public class CardLoadEvent implements IBaseEvent {
    public JSONObject json;
    public ArrayList<CommentViewItem> items;
    public int contextHash;
    public boolean refresh;
    public Card card;
    public int position;

    public CardLoadEvent(Context context, JSONObject json, ArrayList<CommentViewItem> items, Card card, boolean refresh, int position) {
        // Only the hash is stored, not the context itself; a null context throws
        // NullPointerException here.
        this.contextHash = context.hashCode();
        this.json = json;
        this.items = items;
        this.refresh = refresh;
        this.position = position;
        this.card = card;
        // A null card is replaced by a new empty Card, so the field starts out non-null.
        if (this.card == null) {
            this.card = new Card();
        }
    }
}
