/*
 * Event type with no fields, usable wherever an IBaseEvent is expected.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class SimpleEvent2 implements IBaseEvent {}
