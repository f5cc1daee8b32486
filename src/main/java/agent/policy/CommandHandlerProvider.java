package agent.policy;

import app.detection.SessionStore;
import app.device.PasswordPolicyApplier;

import l.a.a;

/**
 * Each get() builds a new CommandHandler from one call to each source. The order is store, auth
 * manager, password policy applier, matching the constructor.
 */
public final class CommandHandlerProvider implements a<CommandHandler> {
    public final a<SessionStore> settingsProvider;
    public final a<CdmAuthManager> commandClientProvider;
    public final a<PasswordPolicyApplier> enrollmentManagerProvider;

    public CommandHandlerProvider(a<SessionStore> settingsProvider, a<CdmAuthManager> commandClientProvider, a<PasswordPolicyApplier> enrollmentManagerProvider) {
        this.settingsProvider = settingsProvider;
        this.commandClientProvider = commandClientProvider;
        this.enrollmentManagerProvider = enrollmentManagerProvider;
    }

    @Override
    public CommandHandler get() {
        return new CommandHandler(this.settingsProvider.get(), this.commandClientProvider.get(), this.enrollmentManagerProvider.get());
    }
}
