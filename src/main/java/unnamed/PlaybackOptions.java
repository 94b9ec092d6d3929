/*
 * Constants for playback speed and sleep timer choices. SPEED_VALUES holds speeds as percentages,
 * with 100 as normal speed. It shares its index with both label arrays, so index 1 is 75, "0.75X"
 * and "0.75x".
 */
package unnamed;

public class PlaybackOptions {

	public static final int[] SPEED_VALUES = new int[] { 
		50, 75,
	    100,125,
	    150, 200, 
	};
	
	public final static String[] SPEED_LABELS       = {"0.5X",  "0.75X", "1X", "1.25X", "1.5X", "2X", };
	public final static String[] SPEED_LABELS_LOWER = {"0.5x",  "0.75x", "1x", "1.25x", "1.5x", "2x", };


	/**
	 * Builds a new array on each call; the timed entries pass 60 times the minute count in their
	 * labels, for example 600 for 10.
	 */
	public static ReaderControls[] createSleepTimerOptions() {
		return new ReaderControls[] { 
				new NoTimerOption("不开启"),
				
				new CountdownItem2(1, "听完当前音频"), 
				new CountdownItem2(2, "播完2条音频"),
				new CountdownItem2(3, "播完3条音频"),
				
				new ConsumableItem(60 * 10, "10分钟"), 
				new ConsumableItem(60 * 20, "20分钟"), 
				new ConsumableItem(60 * 30, "30分钟"), 
				new ConsumableItem(60 * 60, "60分钟"), 
				new ConsumableItem(60 * 90, "90分钟"),
				
				new CountdownItem("自定义"),
				};
	}
}
