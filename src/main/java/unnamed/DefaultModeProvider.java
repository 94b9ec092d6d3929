/*
 * Counts as the SplashInterestConfig experiment's UI type when that experiment is enabled, and as
 * -1 otherwise.
 */
package unnamed;

public class DefaultModeProvider implements Countable {
    @Override
    public int count() {
        if (ExperimentManager.getInstance().getExperiment(SplashInterestConfig.class).isEnabled()) {
            return ExperimentManager.getInstance().getExperiment(SplashInterestConfig.class).getUiType();
        }
        return -1;
    }
}
