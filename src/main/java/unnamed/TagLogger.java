/*
 * Abstract string logger. `create` returns an `IsoParserLogger` when the VM name is Dalvik,
 * ignoring case, and a `JulLogger` otherwise, each named by the class's simple name.
 */
package unnamed;

public abstract class TagLogger {
    public abstract void log(String str);

    public static TagLogger create(Class reference) {
        String vm = System.getProperty("java.vm.name");
        if (vm.equalsIgnoreCase("Dalvik")) {
            return new IsoParserLogger(reference.getSimpleName());
        }
        return new JulLogger(reference.getSimpleName());
    }
}
