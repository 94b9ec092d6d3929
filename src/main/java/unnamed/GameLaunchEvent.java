package unnamed;

/**
 * Posted to open the game centre: param is the launch parameter the game list gets once the
 * reader is logged in.
 */
public class GameLaunchEvent {

    public final String param;

    public GameLaunchEvent(String param) {
        this.param = param;
    }
}
