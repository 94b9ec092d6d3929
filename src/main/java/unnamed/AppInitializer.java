/*
 * Single-method callback contract that hands implementers the HipuApplication instance.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public interface AppInitializer {

    void onInit(HipuApplication app);

}
