/*
 * Dagger factory that builds a new ThemeSubscribedChannelUseCase on each get from three providers.
 * The repository, the io scheduler and the ui scheduler are passed to the use case constructor in
 * that order, so the two scheduler providers must not be swapped.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerInjectedFactory implements Factory<ThemeSubscribedChannelUseCase> {
    public final Provider<ThemeSubscribedChannelRepository> sessionProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public SchedulerInjectedFactory(Provider<ThemeSubscribedChannelRepository> sessionProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.sessionProvider = sessionProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static SchedulerInjectedFactory create(Provider<ThemeSubscribedChannelRepository> sessionProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new SchedulerInjectedFactory(sessionProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    @Override
    public ThemeSubscribedChannelUseCase get() {
        return provideInstance(this.sessionProvider, this.ioSchedulerProvider, this.uiSchedulerProvider);
    }

    public static ThemeSubscribedChannelUseCase provideInstance(Provider<ThemeSubscribedChannelRepository> sessionProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        // Each call reads all three providers again, so two use cases share instances only if the
        // providers hand back the same ones.
        return new ThemeSubscribedChannelUseCase(sessionProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
