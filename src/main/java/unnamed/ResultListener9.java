/*
 * Declares a single inject method taking a RealEstateChannelFragment.
 */
package unnamed;

public interface ResultListener9
{
    void inject(RealEstateChannelFragment fragment);
}
