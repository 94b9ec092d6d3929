package unnamed;

/**
 * App module that only does start-up work: it has no lifecycle hooks of its own beyond onCreate,
 * which ModuleLifecycleDispatcher calls as its init strategy says.
 */
public abstract class ModuleInitializer extends BaseAppModule {
}
