/*
 * A base filter that accepts every key and leaves each subclass to decide whether a ClubFeeBean
 * item is accepted.
 */
package unnamed;

import com.torbedor.iReader.voice.entity.ClubFeeBean;

public abstract class ClubFeeFilter implements ClubFeeFilterBase<ChapterPlayInfo> {

    public boolean acceptsKey(String key) {
        return true;
    }

    public abstract boolean accepts(ClubFeeBean item);

}
