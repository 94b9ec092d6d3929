/*
 * Dagger factory that supplies an Integer by reading getIntValue from the given RawResponse on
 * every get call, with no caching.
 */
package unnamed;

import dagger.internal.Factory;

public final class IntProvider implements Factory<Integer> {
    public final RawResponse module;

    public IntProvider(RawResponse module) {
        this.module = module;
    }

    public static IntProvider create(RawResponse module) {
        return new IntProvider(module);
    }

    public static Integer provideInstance(RawResponse module) {
        return proxyIntValue(module);
    }

    /**
     * The int result is autoboxed to Integer by provideInstance.
     */
    public static int proxyIntValue(RawResponse module) {
        return module.getIntValue();
    }

    @Override
    public Integer get() {
        return provideInstance(module);
    }
}
