package com.wellatro.ad.ui.event;

/**
 * Marker of the ad events posted on the EventBus (download progress, card updates, ...), so that
 * ad views subscribe to all of them with one onEventMainThread(IBaseAdEvent) and pick the kinds
 * they handle by instanceof.
 */
public interface IBaseAdEvent {
}
