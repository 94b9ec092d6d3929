/*
 * Extends NetworkListener with a callback receiving a ParcelableInputStream and an accompanying
 * tag.
 */
package unnamed;

import anetwork.channel.aidl.ParcelableInputStream;

public interface InputStreamListener extends NetworkListener {
    void onInputStreamGet(ParcelableInputStream input, Object tag);
}
