/*
 * Generic base for fluent builders whose setters return the concrete subclass type CHILD through
 * an unchecked cast. It holds one transition option, which starts as
 * EmptyLoadListeners.getEmptyFactory() and is replaced only through setTransitionOption, after a
 * not-null check.
 */
package unnamed;

import android.support.annotation.NonNull;

public abstract class RequestBuilder<CHILD extends RequestBuilder<CHILD, TranscodeType>, TranscodeType> implements Cloneable {
    public DataFetcherFactory<? super TranscodeType> transitionOption = EmptyLoadListeners.getEmptyFactory();

    @NonNull
    public final CHILD setTransitionOption(@NonNull DataFetcherFactory<? super TranscodeType> transitionOption) {
        Preconditions2.checkNotNull(transitionOption);
        this.transitionOption = transitionOption;
        self();
        return (CHILD) this;
    }

    @Override
    public final CHILD clone() {
        try {
            // Object.clone makes a shallow copy, so the copy shares the same transitionOption
            // object. The catch can't fire because the class implements Cloneable.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final CHILD self() {
        return (CHILD) this;
    }

    public final DataFetcherFactory<? super TranscodeType> getTransitionOption() {
        return this.transitionOption;
    }
}
