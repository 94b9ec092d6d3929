/*
 * Turns a JSON response into a Relation for one book, combining the parsed related-book ids with
 * the book id and relation type given at construction.
 */
package unnamed;

import com.torbedor.iReader.idea.HttpJsonChannel;
import com.torbedor.iReader.voice.entity.Relation;

import org.json.JSONException;
import org.json.JSONObject;

public class RelationParser extends HttpJsonChannel
{
	public final Relation relation;
	public final int bookId;
	public final int relationType;

	public RelationParser(RelationContext relationContext, Relation relation,
						  int bookId, int relationType)
	{
		this.relation = relation;
		this.bookId = bookId;
		this.relationType = relationType;
	}

	@Override
	public Object reportError(String result) throws JSONException
	{
		return parseRelation(result);
	}

	public Relation parseRelation(String errMsg) throws JSONException
	{
		JSONObject o = new JSONObject(errMsg);
		long now = System.currentTimeMillis();
		Relation relation1 = new Relation();
		// Keeps the given relation's id, or uses -1 when no relation was given. A JSON string that
		// is not an object throws JSONException, and missing keys yield 0 through optInt.
		relation1.id = relation != null ? relation.id : -1l;
		relation1.time = now;
		relation1.bookId = bookId;
		relation1.relationBookId = o.optInt("relationPzBookId", 0);
		relation1.relationFineBookId = o.optInt("relationJzBookId", 0);
		// The JSON key relationType fills relationBookType, while the relationType field comes
		// from the constructor instead.
		relation1.relationBookType = o.optInt("relationType", 0);
		relation1.relationType = relationType;
		return relation1;
	}
}
