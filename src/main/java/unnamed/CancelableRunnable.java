/*
 * Combines Cancelable and Runnable into one type without adding members.
 */
package unnamed;

import anet.channel.request.Cancelable;

public interface CancelableRunnable extends Cancelable, Runnable {
}
