/*
 * Named handler that reacts to open, click, update and close intents and reports its service
 * class.
 */
package unnamed;

import android.content.Intent;

public interface ServiceActionHandler {
	String name();

	void open(Intent intent);

	void click(Intent intent);

	void update(Intent intent);

	void close(Intent intent);

	Class getServiceClass();
}
