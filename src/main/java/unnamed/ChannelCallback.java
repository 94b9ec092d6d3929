/*
 * Declares one injection entry point taking a TestAdListFragment.
 */
package unnamed;

public interface ChannelCallback {
	public void inject(TestAdListFragment fragment);
}
