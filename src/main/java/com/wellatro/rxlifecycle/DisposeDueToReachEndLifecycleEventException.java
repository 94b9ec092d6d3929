package com.wellatro.rxlifecycle;

/**
 * This exception indicates that the subscription should be
 * disposed due to reaching the end.
 */
public class DisposeDueToReachEndLifecycleEventException extends Exception {

    /**
     * A fixed id keeps the serialized form compatible when the class changes.
     */
    public static final long serialVersionUID = 2315708506753939619L;

}
