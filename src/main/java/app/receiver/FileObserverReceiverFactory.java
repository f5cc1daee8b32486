package app.receiver;

import app.config.RemoteConfig;
import javax.inject.Provider;

/**
 * A factory for creating FileObserverReceiver objects.
 */
public final class FileObserverReceiverFactory implements Provider<FileObserverReceiver> {

    public final Provider<RemoteConfig> settingsProvider;

    public FileObserverReceiverFactory(Provider<RemoteConfig> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /**
     * Creates a receiver with the provided settings.
     */
    @Override
    public FileObserverReceiver get() {
        // Every call builds a new receiver, taking whatever settings the provider returns at that
        // moment.
        return new FileObserverReceiver(settingsProvider.get());
    }
}
