package unnamed;

import android.text.TextUtils;

public class GameListUrlChecker {

  /**
   * 游戏列表页面地址
   *
   * @return {@code true} 是游戏列表页面地址，{@code false} 不是游戏列表页面地址
   */
  public static boolean isGameAllListUrl(String navUrl) {
    // Null or empty input returns false; the whole URL is compared ignoring case.
    return !TextUtils.isEmpty(navUrl)
        && navUrl.equalsIgnoreCase("http://h5.games.example/GameList/GameAllList");
  }
}
