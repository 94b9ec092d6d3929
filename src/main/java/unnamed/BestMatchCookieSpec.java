package unnamed;

/**
 * Deprecated cookie policy reported as "best-match".
 */
@Deprecated
public class BestMatchCookieSpec extends CookieSpecBase3 {

    /**
     * Default constructor
     * 
     */
    public BestMatchCookieSpec() {
        // Passes null date patterns and oneHeader false; what null patterns mean is left to the
        // superclass.
        this(null, false);
    }

    /**
     * Constructor
     * @param datepatterns datepatterns
     * @param oneHeader oneHeader 
     */
    public BestMatchCookieSpec(String[] datepatterns, boolean oneHeader) {
        super(datepatterns, oneHeader);
    }

    @Override
    public String toString() {
        // This string is the name the policy reports.
        return "best-match";
    }

}
