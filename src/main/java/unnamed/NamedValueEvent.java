package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * An integer value with a name. 
 */
public class NamedValueEvent implements IBaseEvent {

	/**
	 * Both fields are public and can change after construction.
	 */
	public String name;
	
	public int value;

	public NamedValueEvent(String name, int value) {
		this.name = name;
		this.value = value;
	}

}
