/*
 * Empty IBaseAdEvent implementation that adds no members.
 */
package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

public class NoOpAdEvent implements IBaseAdEvent {

}
