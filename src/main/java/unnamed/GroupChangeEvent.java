package unnamed;

/**
 * Posted when the current channel group was switched, so the channel screen reloads the channels
 * of the video and local groups.
 */
public class GroupChangeEvent {
}
