package com.wellatro.news.event;

/**
 * Marker type of every event posted on the app's EventBus. Subscribers take an IBaseEvent and
 * pick the concrete events they care about with instanceof.
 */
public interface IBaseEvent {
}
