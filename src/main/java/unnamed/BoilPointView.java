/*
 * Operations a presenter can call on its view: show a message, refresh, get a Context, and add or
 * remove CoinReward listeners.
 */
package unnamed;

import android.content.Context;

public interface BoilPointView {

    void showMessage(String message);

    void refresh();

    Context context();

    void addListener(CoinReward coinReward);

    void removeListener(CoinReward coinReward);

}
