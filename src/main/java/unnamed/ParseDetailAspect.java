/*
 * Triggers detail parsing on demand: checkParseDetail requires the held value to be a
 * ParseDetailTarget and calls parseDetail only while isDetailParsed is false. The single instance
 * is made when the class loads; if that fails, the error is kept and aspectOf rethrows it wrapped
 * in NoAspectBoundException.
 */
package unnamed;

import org.aspectj.lang.NoAspectBoundException;

public class ParseDetailAspect {

    public static ParseDetailAspect instance = null;
    public static Throwable initError;
    static {
        try {
            init();
        } catch (Throwable e) {
            initError = e;
        }
    }

    public static void init() {
        instance = new ParseDetailAspect();
    }

    public static ParseDetailAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("com.googlecode.mp4parser.RequiresParseDetailAspect",
                initError);
        }
        return instance;
    }

    public void checkParseDetail(ObjectHolder holder) {
        // Any other value, including null, throws a RuntimeException.
        if (!(holder.getValue() instanceof ParseDetailTarget)) {
            throw new RuntimeException(
                    "Only methods in subclasses of " + ParseDetailTarget.class.getName() + " can " +
                            " be annotated with ParseDetail");
        }
        if (!(((ParseDetailTarget) holder.getValue()).isDetailParsed())) {
            ((ParseDetailTarget) holder.getValue()).parseDetail();
        }
    }

}
