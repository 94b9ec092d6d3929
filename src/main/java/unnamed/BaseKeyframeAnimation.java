/*
 * Holds a progress value, clamped between the first keyframe's b() and the last keyframe's a(),
 * and turns it into a value through the subclass's getValueAt. setProgress clamps and notifies
 * listeners only when the stored value really changes. getValue then asks getCurrentKeyframe,
 * which caches the last keyframe found, for the keyframe and its interpolated progress. A value
 * callback is linked to one animation at a time: installing a new one first unlinks the old one by
 * passing it null.
 */
package unnamed;

import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
    @Nullable
    public vm<A> valueCallback;
    public final List<AnimationListener>  listeners = new ArrayList<>();
    /**
     * Set by dispose; once true, getLinearCurrentKeyframeProgress always returns 0.
     */
    public boolean isDiscrete = false;
    public final List<? extends tm<K>> keyframes;
    /**
     * Cache for getCurrentKeyframe, reused while its a(progress) test still holds.
     */
    @Nullable public tm<K> currentKeyframe;
    public float progress = 0f;

    public interface AnimationListener {
        void onValueChanged();
    }

    public BaseKeyframeAnimation(List<? extends tm<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void dispose() {
        this.isDiscrete = true;
    }

    public void addUpdateListener(AnimationListener listener) {
        this.listeners.add(listener);
    }

    public float getProgress() {
        return this.progress;
    }

    @FloatRange(from = 0.0d, to = 1.0d)
    public float getEndProgress() {
        // With no keyframes the range is 0 to 1, so setProgress clamps to that.
        if (this.keyframes.isEmpty()) {
            return 1.0f;
        }
        return keyframes.get(keyframes.size() - 1).a();
    }

    @FloatRange(from = 0.0d, to = 1.0d)
    public final float getStartProgress() {
        if (this.keyframes.isEmpty()) {
            return 0.0f;
        }
        return this.keyframes.get(0).b();
    }

    public void setProgress(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        // Example: with a start of 0.2 and an end of 0.8, setProgress(0.9) stores 0.8; a second
        // identical call changes nothing and fires no listener.
        if (f < getStartProgress()) {
            f = getStartProgress();
        } else if (f > getEndProgress()) {
            f = getEndProgress();
        }
        if (f != this.progress) {
            this.progress = f;
            notifyListeners();
        }
    }

    public final float getInterpolatedCurrentKeyframeProgress() {
        tm<K> keyframe = getCurrentKeyframe();
        if (keyframe.c()) {
            return 0f;
        }
        return keyframe.d.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    public float getLinearCurrentKeyframeProgress() {
        if (this.isDiscrete) {
            return 0f;
        }
        tm<K> keyframe = getCurrentKeyframe();
        if (keyframe.c()) {
            return 0f;
        }
        // Example: b() 0.2, a() 0.6 and progress 0.5 give 0.3 / 0.4 = 0.75.
        return (this.progress - keyframe.b()) / (keyframe.a() - keyframe.b());
    }

    public final tm<K> getCurrentKeyframe() {
        tm<K> currentKeyframe = this.currentKeyframe;
        if (currentKeyframe != null && currentKeyframe.a(this.progress)) {
            return this.currentKeyframe;
        }
        // Falls back to the last keyframe. Only when progress is below its b() does the loop scan
        // backwards for one whose a(progress) holds; if none does, keyframe 0 is kept. An empty
        // list makes this get throw.
        tm<K> currentKeyframe2 = this.keyframes.get(this.keyframes.size() - 1);
        if (this.progress < currentKeyframe2.b()) {
            int size = this.keyframes.size() - 1;
            while (true) {
                if (size < 0) {
                    break;
                }
                currentKeyframe2 = this.keyframes.get(size);
                if (currentKeyframe2.a(this.progress)) {
                    break;
                }
                size--;
            }
        }
        this.currentKeyframe = currentKeyframe2;
        return this.currentKeyframe;
    }

    public abstract A getValueAt(tm<K> keyframe, float keyframeProgress);

    public A getValue() {
        return getValueAt(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    public void setValueCallback(@Nullable vm<A> callback) {
        vm<A> oldCallback = this.valueCallback;
        if (oldCallback != null) {
            oldCallback.a((BaseKeyframeAnimation) null);
        }
        this.valueCallback = callback;
        if (callback != null) {
            callback.a(this);
        }
    }
}
