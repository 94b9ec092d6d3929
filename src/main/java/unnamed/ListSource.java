/*
 * Keyframe holder for PlayerStyle values whose animation is a ShapeKeyframeAnimation2 built over
 * the same keyframes.
 */
package unnamed;

import java.util.List;

public class ListSource extends KeyframeValueHolder<PlayerStyle, PlayerStyle> {
	public ListSource(List<Keyframe<PlayerStyle>> keyframes) {
		super(keyframes);
	}

	@Override
	public ShapeKeyframeAnimation2 createAnimation() {
		return new ShapeKeyframeAnimation2(keyframes);
	}
}
