/*
 * Event that carries a count; the info argument is accepted but not stored.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class CountEvent2 implements IBaseEvent {
	public final int count;
	
	public CountEvent2(int count, String info) {
		this.count = count;
	}
}
