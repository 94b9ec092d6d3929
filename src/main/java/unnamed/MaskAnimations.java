/*
 * Builds one path animation and one opacity animation per mask, in the masks' order, so index i in
 * each of the three lists refers to the same mask.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimations {

    public final List<BaseKeyframeAnimation<PathShape, Path>> maskPaths;
    public final List<Mask> masks;
    public final List<BaseKeyframeAnimation<Integer, Integer>> opacities;

    public MaskAnimations(List<Mask> masks) {
        // The given list is stored as passed in; a null list throws at the size() call below.
        this.masks = masks;

        maskPaths = new ArrayList<>(masks.size());
        opacities = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            maskPaths.add(masks.get(i).getMaskPath().createAnimation());
            opacities.add(masks.get(i).getOpacity().createAnimation());
        }
    }

    public List<BaseKeyframeAnimation<PathShape, Path>> getMaskPaths() {
        return maskPaths;
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getOpacities() {
        return opacities;
    }
}
