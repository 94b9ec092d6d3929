/*
 * Declares one callback, inject, which receives a SingleNormalChannelFragment.
 */
package unnamed;

public interface ResultListener11{
    void inject(SingleNormalChannelFragment fragment);
}
