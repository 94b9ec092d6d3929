/*
 * Injection interface with one member, which injects a RebangChannelFragment.
 */
package unnamed;

public interface ResultListener10 {
	void inject(RebangChannelFragment fragment);
}
