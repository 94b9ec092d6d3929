/*
 * Injection interface with one method that receives a LocalChannelFragment.
 */
package unnamed;

public interface ResultCallback9 {
	void inject(LocalChannelFragment lcFragment);
}
