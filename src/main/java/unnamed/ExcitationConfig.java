package unnamed;

/**
 * The reward ("excitation") settings that the article screen asks: whether it may check a
 * returning silent user for the comeback reward (NewsActivity.checkSilentEntry, which then shows
 * ExcitationRollbackDialog). The check belongs to the red-packet reward system, so it is on while
 * the app config has that system open (AppDataManager). Behaviour inferred from the name and the
 * only caller.
 */
public final class ExcitationConfig {
    private static final ExcitationConfig INSTANCE = new ExcitationConfig();

    private ExcitationConfig() {
    }

    public static ExcitationConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSilentCheckEnabled() {
        return AppDataManager.getInstance().isRedEnvelopeEnabled();
    }
}
