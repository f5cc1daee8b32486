/*
 * Builds a fresh CommandHandler on each get() call from one settings store, one authenticated
 * client and one password policy applier, each taken from its injected provider at that moment.
 */
package agent.policy;

import app.detection.SessionStore;
import app.device.PasswordPolicyApplier;

import javax.inject.Provider;

public final class CommandHandlerProvider implements Provider<CommandHandler> {
    public final Provider<SessionStore> settingsProvider;
    public final Provider<CdmAuthManager> commandClientProvider;
    public final Provider<PasswordPolicyApplier> enrollmentManagerProvider;

    public CommandHandlerProvider(Provider<SessionStore> settingsProvider, Provider<CdmAuthManager> commandClientProvider, Provider<PasswordPolicyApplier> enrollmentManagerProvider) {
        this.settingsProvider = settingsProvider;
        this.commandClientProvider = commandClientProvider;
        this.enrollmentManagerProvider = enrollmentManagerProvider;
    }

    @Override
    public CommandHandler get() {
        // Arguments are passed by position and must keep the order of the CommandHandler
        // constructor.
        return new CommandHandler(this.settingsProvider.get(), this.commandClientProvider.get(), this.enrollmentManagerProvider.get());
    }
}
