package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ReportLogger {

	public static void logDebug(String eventName, String... kvPairs) {
		// nothing to do
	}

	/**
	 * Forwards with a percent of 1000; both log overloads have empty bodies, so nothing is
	 * recorded.
	 */
	public static void log(String eventName, String... kvPairs) {
		log(eventName, 1000, kvPairs);
	}

	public static void log(String eventName, int percent, String... kvPairs) {
		// nothing to do
	}

	/** Records a step of a timed event (the home screen's launch time), as log does. */
	public static void mark(String eventName, String... kvPairs) {
		log(eventName, kvPairs);
	}

	/** Ends a timed event: its start time, if one was kept, is dropped. */
	public static void finish(String eventName) {
		LOG_MAP.remove(eventName);
	}

	private static ConcurrentHashMap<String, Long> LOG_MAP = new ConcurrentHashMap<>();
}
