package unnamed;

/**
 * Asks the home channel screen to show the floating ad now (NaviChannelFragment2 shows it through
 * FloatingAdManager when its activity is alive). It carries nothing: a member-less ad event.
 */
public class ShowFloatingAdEvent extends NoOpAdEvent {
}
