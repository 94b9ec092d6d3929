/*
 * Keyframe-free animation whose value always comes from its value callback, evaluated at the
 * current progress, with the end progress fixed at 1.
 */
package unnamed;

import java.util.Collections;

public class ValueCallbackAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public ValueCallbackAnimation(ValueCallback2<A> valueCallback) {
        super(Collections.<Keyframe<K>>emptyList());
        new TransformBuilder();
        setValueCallback(valueCallback);
    }

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public A getValueAt(Keyframe<K> keyframe, float f) {
        return getValue();
    }

    @Override
    public A getValue() {
        ValueCallback2<A> valueCallback = this.valueCallback;
        // Each numeric frame argument is 0 except the three progress slots. A null callback throws
        // here.
        return valueCallback.computeValue(0.0f, 0.0f, null, null, getProgress(), getProgress(), getProgress());
    }

    @Override
    public void notifyListeners() {
        // Listeners are told of changes only while a callback is set.
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }
}
