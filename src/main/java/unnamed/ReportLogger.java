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

	private static ConcurrentHashMap<String, Long> LOG_MAP = new ConcurrentHashMap<>();
}
