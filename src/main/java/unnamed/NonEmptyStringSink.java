/*
 * Wraps a StringSink and forwards only strings that are neither null nor empty; those two are
 * dropped silently.
 */
package unnamed;

import android.text.TextUtils;

public class NonEmptyStringSink {

    public StringSink sink;

    public NonEmptyStringSink(StringSink sink) {
        this.sink = sink;
    }

    public void accept(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        sink.accept(value);
    }

}
