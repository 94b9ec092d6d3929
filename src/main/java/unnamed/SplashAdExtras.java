/*
 * Plain data holder for extra splash ad fields, with no logic.
 */
package unnamed;

public class SplashAdExtras {
    public boolean enabled;
    public String imageUrl;
    public String clickUrl;
    public String deeplinkUrl;
    public String docId;
    public String channelName;
    public String title;
}
