package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the mini-game list that the web page opens (EnhancedJsInterface.openBaoQuGameList):
 * whether games are switched on and the game platform's app id and key. They are read from the
 * app's preferences file "game_config" (keys "enabled", "app_id", "app_key"); the tree holds no
 * other source for them (no server key, no constant), so until they are stored there the game
 * list stays closed.
 */
public class GameConfig {
    private static volatile GameConfig instance;

    public static GameConfig getInstance() {
        if (instance == null) {
            synchronized (GameConfig.class) {
                if (instance == null) {
                    instance = new GameConfig();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return ContextHolder4.getContext().getSharedPreferences("game_config", Context.MODE_PRIVATE);
    }

    public boolean isGameEnabled() {
        return prefs().getBoolean("enabled", false);
    }

    public String getGameAppId() {
        return prefs().getString("app_id", "");
    }

    public String getGameAppKey() {
        return prefs().getString("app_key", "");
    }
}
