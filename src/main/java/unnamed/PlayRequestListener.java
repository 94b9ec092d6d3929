/*
 * Callback for playing one source id, passing its channel type, one SplashAdExtras and a list of
 * them, and auto and skip flags.
 */
package unnamed;

import java.util.ArrayList;

public interface PlayRequestListener {
    void onPlayItem(
            String sourceId
            , int channelType
            , SplashAdExtras splashAdExtras
            , ArrayList<SplashAdExtras> splashAdExtrasList
            , boolean isAuto
            , String skipType
            , boolean isSkipForward
    );
}
