package unnamed;

/**
 * Posted when the short-video tab's guide has ended (shown out or dismissed).
 */
public class ShortVideoGuideEndEvent {
}
