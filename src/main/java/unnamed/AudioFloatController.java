package unnamed;

/**
 * Owner of the floating audio player's callback: the screen that shows the float registers
 * itself, and the home screen clears it (null) once its start-up is done.
 */
public final class AudioFloatController {
    public static final AudioFloatController INSTANCE = new AudioFloatController();

    public Callback callback;

    public static AudioFloatController getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Listener of the floating audio player.
     */
    public interface Callback {
    }
}
