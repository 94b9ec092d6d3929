package unnamed;

/*
 * Stand-in for the shrunk library class nr1 (not identified). Its one caller,
 * OneClickLoginHelper, asks nr1.c() before it starts or queries the carrier one-click login SDK
 * (JVerification). That SDK is itself a stand-in here with no carrier behind it, so this answers
 * that the one-click SDK may not run; the helper then neither initialises nor queries it and the
 * app uses its other login.
 */
public final class nr1 {
    private nr1() {
    }

    /** Whether the carrier one-click login SDK may be used in this app: not with the stand-in. */
    public static boolean c() {
        return false;
    }
}
