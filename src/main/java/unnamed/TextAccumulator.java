/*
 * Collects appended text and hands it to registered JsonHandler callbacks, each of which is
 * removed once it has been handled. append and addCallback notify with code 0, and clear notifies
 * with code -1 after resetting the text to null.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class TextAccumulator {

	/**
	 * The text stays null until the first append and is null again after clear; toString then
	 * returns null and textOrDefault returns its fallback.
	 */
	private String text = null;
	private List<JsonHandler> callbacks = new LinkedList<>();

	public void append(String s) {
		if (text == null) {
			text = "";
		}
		text += s;
		notifyCallbacks(0);
	}

	public String textOrDefault(String other) {
		return text != null ? text : other;
	}

	@Override
	public String toString() {
		return text;
	}

	public void clear() {
		text = null;
		notifyCallbacks(-1);
	}

	public void addCallback(JsonHandler handler) {
		callbacks.add(handler);
		notifyCallbacks(0);
	}

	public void notifyCallbacks(int code) {
		Iterator<JsonHandler> i = callbacks.iterator();
		while (i.hasNext()) {
			JsonHandler callback = i.next();
			// This is a reference comparison: a callback whose name is the same object as text is
			// kept, and any other gets text and the code and is then removed, even when handle
			// throws JSONException.
			if (callback.name != text) {
				try {
					callback.handle(text, code);
				} catch (JSONException ignored) {
				}
				i.remove();
			}
		}
	}

}
