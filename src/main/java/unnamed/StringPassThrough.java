package unnamed;

public class StringPassThrough implements StringConverter {
   
    /**
     * Returns the value unchanged.
     *
     * @param value String from which value is being set
     * @return Actual value being used
     */
    public  String normalize(String value) {
        return  value;
    }
   
    @Override
    public Object apply(String value) {
        // The result of normalize is discarded, and the input is returned as given, null included.
        normalize(value);
        return value;
    }
    
    public boolean isValid(String value) {
        // Every input is accepted, including null.
        return true;
    }

    /** The converter check under the name the engine's parsers use. */
    @Override
    public boolean canApply(String value) {
        return isValid(value);
    }
}
