package app.receiver;

import app.config.RemoteConfig;

/**
 * A factory for creating FileObserverReceiver objects.
 */
public final class FileObserverReceiverFactory implements l.a.a<FileObserverReceiver> {

    public final l.a.a<RemoteConfig> settingsProvider;

    public FileObserverReceiverFactory(l.a.a<RemoteConfig> settingsProvider) {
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
