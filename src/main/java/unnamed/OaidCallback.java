package unnamed;

/**
 * Answer of the MSA device-identifier SDK (MSAUtils): the OAID, VAID and AAID, each empty when the
 * device does not provide it.
 */
public interface OaidCallback {
    void onResult(String oaid, String vaid, String aaid);
}
