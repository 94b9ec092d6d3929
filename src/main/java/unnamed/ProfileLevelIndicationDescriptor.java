/*
 * Holds a descriptor tagged 20 whose content is a single unsigned byte, stored as an index from 0
 * to 255. Equality requires the exact same class and index, the hash is the index itself, and
 * toString prints the index in hex, so 255 shows as ff.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

@Descriptor(tags = 20)
public class ProfileLevelIndicationDescriptor extends BaseDescriptor {
    public int profileLevelIndicationIndex;

    @Override
    public void parseContent(ByteBuffer bb) throws IOException {
        profileLevelIndicationIndex = Mp4ByteReader.readUInt8(bb);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ProfileLevelIndicationDescriptor.class != o.getClass()) {
            return false;
        }

        ProfileLevelIndicationDescriptor that = (ProfileLevelIndicationDescriptor) o;

        return profileLevelIndicationIndex == that.profileLevelIndicationIndex;
    }

    @Override
    public int hashCode() {
        return profileLevelIndicationIndex;
    }

    @Override
    public String toString() {
        return "ProfileLevelIndicationDescriptor{" +
                "profileLevelIndicationIndex=" + Integer.toHexString(profileLevelIndicationIndex) +
                '}';
    }
}
