package unnamed;

/**
 * Values of the OPPO desktop-badge experiment ("oppo_desktop_mark"): ExperimentConfig stores the
 * experiment's "open_mark" delay under "oppo_badge_delay_time", or one of these defaults.
 * The server's own defaults are not known; these are chosen so that "no experiment" can be told
 * apart from "experiment without a delay".
 */
public final class OppoBadgeConfig {

    /** The experiment block is present but names no delay: the badge shows at once. */
    public static final int DEFAULT_DELAY_TIME = 0;

    /** No experiment block at all: the badge delay is off. */
    public static final int NO_EXPERIMENT_DELAY_TIME = -1;

    private OppoBadgeConfig() {
    }
}
