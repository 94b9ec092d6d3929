package unnamed;

/**
 * The name the picture-gallery holders and the news page ask whether the light (simplified)
 * display mode is on; ProfileIconUtils holds that check and the v-plus icons, so this class only
 * makes its static methods reachable under this name.
 */
public class VPlusIconResolver extends ProfileIconUtils {
}
